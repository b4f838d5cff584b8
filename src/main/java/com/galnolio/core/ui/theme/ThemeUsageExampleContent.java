/*
 * Renders the settings cards of the theme usage example as layout-scope content. Each card
 * receives the stored ThemePreferences and state holder, so every card built from one pair gets
 * the same preferences and state.
 */
package com.galnolio.core.ui.theme;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.runtime.i0_2;
import kotlin.jvm.functions.Function3;

// Settings cards of the theme usage example; kind selects the card.
public final class ThemeUsageExampleContent
implements Function3 {
    public final int kind;
    public final ThemePreferences preferences;
    public final i0_2 state;

    public ThemeUsageExampleContent(ThemePreferences themePreferences, i0_2 state, int kind) {
        this.kind = kind;
        this.preferences = themePreferences;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int n = this.kind;
        C_2 scope = (C_2)p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
        int changed = (Integer)p3;
        switch (n) {
            default: {
                return ThemeUsageExampleKt.renderOtherOptionsCard(this.preferences, this.state, scope, composer, changed);
            }
            case 2: {
                return ThemeUsageExampleKt.renderFontSizeCard(this.preferences, this.state, scope, composer, changed);
            }
            case 1: {
                return ThemeUsageExampleKt.renderDarkModeCard(this.preferences, this.state, scope, composer, changed);
            }
            // Kind 0 renders the theme type card, 1 the dark mode card and 2 the font size card;
            // any other kind renders the card for the other options.
            case 0: 
        }
        return ThemeUsageExampleKt.renderThemeTypeCard(this.preferences, this.state, scope, composer, changed);
    }
}
