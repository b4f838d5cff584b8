/*
 * Turns a switch's boolean into a call that records one theme option in the stored
 * ThemePreferences together with the stored state holder. Kind 0 handles dynamic color, and every
 * other kind handles high contrast.
 */
package com.galnolio.core.ui.theme;

import androidx.compose.runtime.i0_2;
import kotlin.jvm.functions.Function1;

// Switch handlers of the theme usage example; kind selects the option.
public final class ThemeToggleHandler
implements Function1 {
    public final int kind;
    public final ThemePreferences preferences;
    public final i0_2 state;

    public ThemeToggleHandler(ThemePreferences themePreferences, i0_2 state, int kind) {
        this.kind = kind;
        this.preferences = themePreferences;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Boolean; a null or any other type fails the cast or unboxing
        // before any setting changes.
        boolean enabled = (Boolean)p1;
        switch (this.kind) {
            default: {
                return ThemeUsageExampleKt.setHighContrast(this.preferences, this.state, enabled);
            }
            case 0: 
        }
        return ThemeUsageExampleKt.setDynamicColor(this.preferences, this.state, enabled);
    }
}
