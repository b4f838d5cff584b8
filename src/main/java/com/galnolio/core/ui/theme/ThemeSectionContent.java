/*
 * Gives each theme composable a two-argument entry that takes the composer and the changed bits,
 * so the composer can call the same composable again. Kind picks one of seventeen targets spread
 * over the theme scopes, the usage examples and the usage guide sections. The stored index is
 * passed to each target along with the call's own composer and changed value.
 */
package com.galnolio.core.ui.theme;

import kotlin.jvm.functions.Function2;

// Recomposition entry points of the theme composables; kind selects the target.
public final class ThemeSectionContent
implements Function2 {
    public final int kind;
    /**
     * Passed unchanged as the first argument of every target; its meaning is set by the target,
     * not here.
     */
    public final int index;

    public ThemeSectionContent(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        int changed = (Integer)p2;
        // Kinds 0 to 6 go to the theme scopes and 7 to 10 to the usage examples. Kinds 11 to 15,
        // and any larger kind, go to the usage guide.
        switch (this.kind) {
            default: {
                return ThemeUsageGuideKt.rerenderThemeUsageGuide(this.index, composer, changed);
            }
            case 15: {
                return ThemeUsageGuideKt.rerenderDynamicThemeSwitching(this.index, composer, changed);
            }
            case 14: {
                return ThemeUsageGuideKt.rerenderThemeProviderUsage(this.index, composer, changed);
            }
            case 13: {
                return ThemeUsageGuideKt.rerenderYourContent(this.index, composer, changed);
            }
            case 12: {
                return ThemeUsageGuideKt.rerenderSimpleThemeUsage(this.index, composer, changed);
            }
            case 11: {
                return ThemeUsageGuideKt.rerenderAdaptiveSizeUsage(this.index, composer, changed);
            }
            case 10: {
                return ThemeUsageExampleKt.invokeBasicThemeUsageExample(this.index, composer, changed);
            }
            case 9: {
                return ThemeUsageExampleKt.invokeThemeSwitcherExample(this.index, composer, changed);
            }
            case 8: {
                return ThemeUsageExampleKt.invokeAdaptiveDimensionsExample(this.index, composer, changed);
            }
            case 7: {
                return ThemeUsageExampleKt.invokeColorThemeShowcase(this.index, composer, changed);
            }
            case 6: {
                return ThemeKt.applyPurpleThemeScope(this.index, composer, changed);
            }
            case 5: {
                return ThemeKt.toggleHighContrastScope(this.index, composer, changed);
            }
            case 4: {
                return ThemeKt.toggleDynamicColorScope(this.index, composer, changed);
            }
            case 3: {
                return ThemeKt.applyDarkThemeScope(this.index, composer, changed);
            }
            case 2: {
                return ThemeKt.applyCompactThemeScope(this.index, composer, changed);
            }
            case 1: {
                return ThemeKt.applyDefaultThemeScope(this.index, composer, changed);
            }
            // Kind 0 has no body in the switch and falls through to the high-contrast theme scope
            // below.
            case 0:
        }
        return ThemeKt.applyHighContrastThemeScope(this.index, composer, changed);
    }
}
