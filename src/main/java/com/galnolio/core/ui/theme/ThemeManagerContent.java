/*
 * Supplies the composable bodies of the theme usage guide that read the shared ThemeManager, in
 * two shapes. Kinds 0 to 2 take a lazy-list item scope and render list items. Kind 3, kind 4 and
 * any other kind take a layout scope and render cards. Each call forwards the scope, composer and
 * changed bits together with the stored manager.
 */
package com.galnolio.core.ui.theme;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function3;

// List items and cards of the theme usage guide; kind selects the content.
public final class ThemeManagerContent
implements Function3 {
    public final int kind;
    public final ThemeManager manager;

    public ThemeManagerContent(ThemeManager themeManager, int kind) {
        this.kind = kind;
        this.manager = themeManager;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int n;
        // The scope argument must match the kind: passing a layout scope to an item kind, or the
        // reverse, fails the cast.
        switch (this.kind) {
            default: {
                C_2 scope = (C_2)p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
                n = (Integer)p3;
                return ThemeUsageGuideKt.renderThemeTypeCard(this.manager, scope, composer, n);
            }
            case 4: {
                C_2 scope = (C_2)p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
                n = (Integer)p3;
                return ThemeUsageGuideKt.renderDarkModeCard(this.manager, scope, composer, n);
            }
            case 3: {
                C_2 scope = (C_2)p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
                n = (Integer)p3;
                return ThemeUsageGuideKt.renderFontSizeCard(this.manager, scope, composer, n);
            }
            case 2: {
                LazyItemScope itemScope = (LazyItemScope)p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
                n = (Integer)p3;
                return ThemeUsageGuideKt.renderFontSizeItem(this.manager, itemScope, composer, n);
            }
            case 1: {
                LazyItemScope itemScope = (LazyItemScope)p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
                n = (Integer)p3;
                return ThemeUsageGuideKt.renderDarkModeItem(this.manager, itemScope, composer, n);
            }
            // Kind 0 ends the switch and renders the theme type list item; any kind above 4 takes
            // the default branch and renders the theme type card.
            case 0: 
        }
        LazyItemScope itemScope = (LazyItemScope)p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
        n = (Integer)p3;
        return ThemeUsageGuideKt.renderThemeTypeItem(this.manager, itemScope, composer, n);
    }
}
