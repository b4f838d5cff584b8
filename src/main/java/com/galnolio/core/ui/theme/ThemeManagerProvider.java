/*
 * Wraps each option of the theme usage guide as a no-argument action that applies one setting to
 * the stored ThemeManager when invoked. One class therefore backs the font size, theme type and
 * dark mode choices.
 */
package com.galnolio.core.ui.theme;

import kotlin.jvm.functions.Function0;

// Selection actions of the theme usage guide; kind selects the option.
public final class ThemeManagerProvider
implements Function0 {
    public final int kind;
    public final ThemeManager manager;

    public ThemeManagerProvider(ThemeManager themeManager, int kind) {
        this.kind = kind;
        this.manager = themeManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return ThemeUsageGuideKt.selectSystemDarkMode(this.manager);
            }
            case 7: {
                return ThemeUsageGuideKt.selectDarkMode(this.manager);
            }
            case 6: {
                return ThemeUsageGuideKt.selectLightMode(this.manager);
            }
            case 5: {
                return ThemeUsageGuideKt.selectPurpleThemeType(this.manager);
            }
            case 4: {
                return ThemeUsageGuideKt.selectGreenThemeType(this.manager);
            }
            case 3: {
                return ThemeUsageGuideKt.selectDefaultThemeType(this.manager);
            }
            case 2: {
                return ThemeUsageGuideKt.selectFontSizeRelaxed(this.manager);
            }
            case 1: {
                return ThemeUsageGuideKt.selectFontSizeDefault(this.manager);
            }
            // Kind 0 falls out of the switch to the compact font size. Kinds 1 to 7 map to the
            // cases above, and any kind above 7 selects the system dark mode setting.
            case 0: 
        }
        return ThemeUsageGuideKt.selectFontSizeCompact(this.manager);
    }
}
