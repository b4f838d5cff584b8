/*
 * Turns the user's theme choices into Compose Material 3 theme parts: a ColorScheme from theme
 * type, dark mode and high contrast, a Typography from font size, and the app's own AppShapes and
 * AppSpacing. createColorScheme hands off to one private builder per named theme. Each builder
 * picks darkColorScheme or lightColorScheme and fills every role it lists from that theme's color
 * object. When high contrast is on, it swaps in a fixed palette color only for primary and, in
 * dark mode, for background. The object keeps no state of its own, so its four public create
 * functions need no particular call order.
 */
package com.galnolio.core.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * 主题工厂类
 * 负责创建主题组件，包括颜色方案、字体、形状和间距
 */
object ThemeFactory {

    /**
     * 创建颜色方案
     * 
     * @param themeType 主题类型
     * @param isDark 是否为深色模式
     * @param isHighContrast 是否应用高对比度模式
     * @return 对应的颜色方案
     */
    fun createColorScheme(
        themeType: ThemeType,
        isDark: Boolean,
        isHighContrast: Boolean = false
    ): ColorScheme {
        // isHighContrast defaults to false, so a caller that leaves it out always gets the plain
        // scheme. This when has no else branch, so it compiles only while its branches cover every
        // ThemeType, and a new theme type must get a branch here before the code builds again.
        return when (themeType) {
            // Each named theme has its own private builder. All four take the same two flags and
            // apply them by the same rule, so a change to that rule has to be made in four places.
            ThemeType.DEFAULT -> createDefaultColorScheme(isDark, isHighContrast)
            ThemeType.GREEN -> createGreenColorScheme(isDark, isHighContrast)
            ThemeType.PURPLE -> createPurpleColorScheme(isDark, isHighContrast)
            ThemeType.MONOCHROME -> createMonochromeColorScheme(isDark, isHighContrast)
            // SYSTEM gives exactly the scheme DEFAULT gives for the same isDark and
            // isHighContrast. Nothing in this factory reads a system color, so the two types
            // cannot be told apart from the returned ColorScheme.
            ThemeType.SYSTEM -> {
                // 系统主题使用默认主题
                createDefaultColorScheme(isDark, isHighContrast)
            }
        }
    }
    
    /**
     * 创建默认主题的颜色方案
     */
    private fun createDefaultColorScheme(isDark: Boolean, isHighContrast: Boolean): ColorScheme {
        // In this builder high contrast touches only two roles: primary in both modes, and
        // background in dark mode alone. Example: isDark=true with isHighContrast=true gives
        // primary PrimaryColors.blue100 and background NeutralColors.gray900, while onPrimary
        // stays DefaultThemeColors.darkOnPrimary and the other 21 listed roles are unchanged.
        return if (isDark) {
            // Roles not named in this call, such as inverseSurface, surfaceTint or scrim, take
            // whatever default Material 3's darkColorScheme gives them, so they do not come from
            // DefaultThemeColors.
            darkColorScheme(
                primary = if (isHighContrast) PrimaryColors.blue100 else DefaultThemeColors.darkPrimary,
                onPrimary = DefaultThemeColors.darkOnPrimary,
                primaryContainer = DefaultThemeColors.darkPrimaryContainer,
                onPrimaryContainer = DefaultThemeColors.darkOnPrimaryContainer,
                secondary = DefaultThemeColors.darkSecondary,
                onSecondary = DefaultThemeColors.darkOnSecondary,
                secondaryContainer = DefaultThemeColors.darkSecondaryContainer,
                onSecondaryContainer = DefaultThemeColors.darkOnSecondaryContainer,
                tertiary = DefaultThemeColors.darkTertiary,
                onTertiary = DefaultThemeColors.darkOnTertiary,
                tertiaryContainer = DefaultThemeColors.darkTertiaryContainer,
                onTertiaryContainer = DefaultThemeColors.darkOnTertiaryContainer,
                background = if (isHighContrast) NeutralColors.gray900 else DefaultThemeColors.darkBackground,
                onBackground = DefaultThemeColors.darkOnBackground,
                surface = DefaultThemeColors.darkSurface,
                onSurface = DefaultThemeColors.darkOnSurface,
                surfaceVariant = DefaultThemeColors.darkSurfaceVariant,
                onSurfaceVariant = DefaultThemeColors.darkOnSurfaceVariant,
                error = DefaultThemeColors.darkError,
                onError = DefaultThemeColors.darkOnError,
                errorContainer = DefaultThemeColors.darkErrorContainer,
                onErrorContainer = DefaultThemeColors.darkOnErrorContainer,
                outline = DefaultThemeColors.darkOutline,
                outlineVariant = DefaultThemeColors.darkOutlineVariant
            )
        } else {
            // In light mode high contrast replaces primary with PrimaryColors.blue700 and nothing
            // else. Background stays DefaultThemeColors.lightBackground in both cases, so the
            // other 23 roles are identical with or without the flag.
            lightColorScheme(
                primary = if (isHighContrast) PrimaryColors.blue700 else DefaultThemeColors.lightPrimary,
                onPrimary = DefaultThemeColors.lightOnPrimary,
                primaryContainer = DefaultThemeColors.lightPrimaryContainer,
                onPrimaryContainer = DefaultThemeColors.lightOnPrimaryContainer,
                secondary = DefaultThemeColors.lightSecondary,
                onSecondary = DefaultThemeColors.lightOnSecondary,
                secondaryContainer = DefaultThemeColors.lightSecondaryContainer,
                onSecondaryContainer = DefaultThemeColors.lightOnSecondaryContainer,
                tertiary = DefaultThemeColors.lightTertiary,
                onTertiary = DefaultThemeColors.lightOnTertiary,
                tertiaryContainer = DefaultThemeColors.lightTertiaryContainer,
                onTertiaryContainer = DefaultThemeColors.lightOnTertiaryContainer,
                background = DefaultThemeColors.lightBackground,
                onBackground = DefaultThemeColors.lightOnBackground,
                surface = DefaultThemeColors.lightSurface,
                onSurface = DefaultThemeColors.lightOnSurface,
                surfaceVariant = DefaultThemeColors.lightSurfaceVariant,
                onSurfaceVariant = DefaultThemeColors.lightOnSurfaceVariant,
                error = DefaultThemeColors.lightError,
                onError = DefaultThemeColors.lightOnError,
                errorContainer = DefaultThemeColors.lightErrorContainer,
                onErrorContainer = DefaultThemeColors.lightOnErrorContainer,
                outline = DefaultThemeColors.lightOutline,
                outlineVariant = DefaultThemeColors.lightOutlineVariant
            )
        }
    }
    
    /**
     * 创建绿色主题的颜色方案
     */
    private fun createGreenColorScheme(isDark: Boolean, isHighContrast: Boolean): ColorScheme {
        // The pattern is the same as the default builder, but the high-contrast primary comes from
        // SemanticColors instead of PrimaryColors: Success50 in dark mode and Success700 in light
        // mode.
        return if (isDark) {
            // Under dark high contrast the background becomes NeutralColors.gray900, the same
            // entry every theme uses there. In that case the background no longer depends on
            // GreenThemeColors at all.
            darkColorScheme(
                primary = if (isHighContrast) SemanticColors.Success50 else GreenThemeColors.darkPrimary,
                onPrimary = GreenThemeColors.darkOnPrimary,
                primaryContainer = GreenThemeColors.darkPrimaryContainer,
                onPrimaryContainer = GreenThemeColors.darkOnPrimaryContainer,
                secondary = GreenThemeColors.darkSecondary,
                onSecondary = GreenThemeColors.darkOnSecondary,
                secondaryContainer = GreenThemeColors.darkSecondaryContainer,
                onSecondaryContainer = GreenThemeColors.darkOnSecondaryContainer,
                tertiary = GreenThemeColors.darkTertiary,
                onTertiary = GreenThemeColors.darkOnTertiary,
                tertiaryContainer = GreenThemeColors.darkTertiaryContainer,
                onTertiaryContainer = GreenThemeColors.darkOnTertiaryContainer,
                background = if (isHighContrast) NeutralColors.gray900 else GreenThemeColors.darkBackground,
                onBackground = GreenThemeColors.darkOnBackground,
                surface = GreenThemeColors.darkSurface,
                onSurface = GreenThemeColors.darkOnSurface,
                surfaceVariant = GreenThemeColors.darkSurfaceVariant,
                onSurfaceVariant = GreenThemeColors.darkOnSurfaceVariant,
                error = GreenThemeColors.darkError,
                onError = GreenThemeColors.darkOnError,
                errorContainer = GreenThemeColors.darkErrorContainer,
                onErrorContainer = GreenThemeColors.darkOnErrorContainer,
                outline = GreenThemeColors.darkOutline,
                outlineVariant = GreenThemeColors.darkOutlineVariant
            )
        } else {
            // As in every theme, light high contrast changes primary alone. The other 23 roles
            // passed here are the same GreenThemeColors entries used without the flag.
            lightColorScheme(
                primary = if (isHighContrast) SemanticColors.Success700 else GreenThemeColors.lightPrimary,
                onPrimary = GreenThemeColors.lightOnPrimary,
                primaryContainer = GreenThemeColors.lightPrimaryContainer,
                onPrimaryContainer = GreenThemeColors.lightOnPrimaryContainer,
                secondary = GreenThemeColors.lightSecondary,
                onSecondary = GreenThemeColors.lightOnSecondary,
                secondaryContainer = GreenThemeColors.lightSecondaryContainer,
                onSecondaryContainer = GreenThemeColors.lightOnSecondaryContainer,
                tertiary = GreenThemeColors.lightTertiary,
                onTertiary = GreenThemeColors.lightOnTertiary,
                tertiaryContainer = GreenThemeColors.lightTertiaryContainer,
                onTertiaryContainer = GreenThemeColors.lightOnTertiaryContainer,
                background = GreenThemeColors.lightBackground,
                onBackground = GreenThemeColors.lightOnBackground,
                surface = GreenThemeColors.lightSurface,
                onSurface = GreenThemeColors.lightOnSurface,
                surfaceVariant = GreenThemeColors.lightSurfaceVariant,
                onSurfaceVariant = GreenThemeColors.lightOnSurfaceVariant,
                error = GreenThemeColors.lightError,
                onError = GreenThemeColors.lightOnError,
                errorContainer = GreenThemeColors.lightErrorContainer,
                onErrorContainer = GreenThemeColors.lightOnErrorContainer,
                outline = GreenThemeColors.lightOutline,
                outlineVariant = GreenThemeColors.lightOutlineVariant
            )
        }
    }
    
    /**
     * 创建紫色主题的颜色方案
     */
    private fun createPurpleColorScheme(isDark: Boolean, isHighContrast: Boolean): ColorScheme {
        // Purple has no separate high-contrast colors. The override reuses entries of
        // PurpleThemeColors itself, darkOnPrimaryContainer in dark mode and lightOnPrimaryContainer in
        // light mode, so editing those entries changes two roles at once.
        return if (isDark) {
            // Apart from primary, dark high contrast follows the shared rule: background switches
            // to NeutralColors.gray900, and every other role keeps its PurpleThemeColors entry.
            darkColorScheme(
                primary = if (isHighContrast) PurpleThemeColors.darkOnPrimaryContainer else PurpleThemeColors.darkPrimary,
                onPrimary = PurpleThemeColors.darkOnPrimary,
                primaryContainer = PurpleThemeColors.darkPrimaryContainer,
                onPrimaryContainer = PurpleThemeColors.darkOnPrimaryContainer,
                secondary = PurpleThemeColors.darkSecondary,
                onSecondary = PurpleThemeColors.darkOnSecondary,
                secondaryContainer = PurpleThemeColors.darkSecondaryContainer,
                onSecondaryContainer = PurpleThemeColors.darkOnSecondaryContainer,
                tertiary = PurpleThemeColors.darkTertiary,
                onTertiary = PurpleThemeColors.darkOnTertiary,
                tertiaryContainer = PurpleThemeColors.darkTertiaryContainer,
                onTertiaryContainer = PurpleThemeColors.darkOnTertiaryContainer,
                background = if (isHighContrast) NeutralColors.gray900 else PurpleThemeColors.darkBackground,
                onBackground = PurpleThemeColors.darkOnBackground,
                surface = PurpleThemeColors.darkSurface,
                onSurface = PurpleThemeColors.darkOnSurface,
                surfaceVariant = PurpleThemeColors.darkSurfaceVariant,
                onSurfaceVariant = PurpleThemeColors.darkOnSurfaceVariant,
                error = PurpleThemeColors.darkError,
                onError = PurpleThemeColors.darkOnError,
                errorContainer = PurpleThemeColors.darkErrorContainer,
                onErrorContainer = PurpleThemeColors.darkOnErrorContainer,
                outline = PurpleThemeColors.darkOutline,
                outlineVariant = PurpleThemeColors.darkOutlineVariant
            )
        } else {
            // Example: with isHighContrast=true the resulting light scheme has primary equal to
            // onPrimaryContainer. Any content drawn in onPrimaryContainer on top of a
            // primary-colored area therefore shows no contrast in this mode.
            lightColorScheme(
                primary = if (isHighContrast) PurpleThemeColors.lightOnPrimaryContainer else PurpleThemeColors.lightPrimary,
                onPrimary = PurpleThemeColors.lightOnPrimary,
                primaryContainer = PurpleThemeColors.lightPrimaryContainer,
                onPrimaryContainer = PurpleThemeColors.lightOnPrimaryContainer,
                secondary = PurpleThemeColors.lightSecondary,
                onSecondary = PurpleThemeColors.lightOnSecondary,
                secondaryContainer = PurpleThemeColors.lightSecondaryContainer,
                onSecondaryContainer = PurpleThemeColors.lightOnSecondaryContainer,
                tertiary = PurpleThemeColors.lightTertiary,
                onTertiary = PurpleThemeColors.lightOnTertiary,
                tertiaryContainer = PurpleThemeColors.lightTertiaryContainer,
                onTertiaryContainer = PurpleThemeColors.lightOnTertiaryContainer,
                background = PurpleThemeColors.lightBackground,
                onBackground = PurpleThemeColors.lightOnBackground,
                surface = PurpleThemeColors.lightSurface,
                onSurface = PurpleThemeColors.lightOnSurface,
                surfaceVariant = PurpleThemeColors.lightSurfaceVariant,
                onSurfaceVariant = PurpleThemeColors.lightOnSurfaceVariant,
                error = PurpleThemeColors.lightError,
                onError = PurpleThemeColors.lightOnError,
                errorContainer = PurpleThemeColors.lightErrorContainer,
                onErrorContainer = PurpleThemeColors.lightOnErrorContainer,
                outline = PurpleThemeColors.lightOutline,
                outlineVariant = PurpleThemeColors.lightOutlineVariant
            )
        }
    }
    
    /**
     * 创建单色主题的颜色方案
     */
    private fun createMonochromeColorScheme(isDark: Boolean, isHighContrast: Boolean): ColorScheme {
        // Every high-contrast override in this builder is a NeutralColors entry. With the flag on,
        // primary in both modes and the dark background stop depending on MonochromeThemeColors.
        return if (isDark) {
            // Dark high contrast pairs primary NeutralColors.gray100 with background
            // NeutralColors.gray900. onPrimary and onBackground still come from
            // MonochromeThemeColors, so those entries must stay readable against both the
            // overridden and the normal colors.
            darkColorScheme(
                primary = if (isHighContrast) NeutralColors.gray100 else MonochromeThemeColors.darkPrimary,
                onPrimary = MonochromeThemeColors.darkOnPrimary,
                primaryContainer = MonochromeThemeColors.darkPrimaryContainer,
                onPrimaryContainer = MonochromeThemeColors.darkOnPrimaryContainer,
                secondary = MonochromeThemeColors.darkSecondary,
                onSecondary = MonochromeThemeColors.darkOnSecondary,
                secondaryContainer = MonochromeThemeColors.darkSecondaryContainer,
                onSecondaryContainer = MonochromeThemeColors.darkOnSecondaryContainer,
                tertiary = MonochromeThemeColors.darkTertiary,
                onTertiary = MonochromeThemeColors.darkOnTertiary,
                tertiaryContainer = MonochromeThemeColors.darkTertiaryContainer,
                onTertiaryContainer = MonochromeThemeColors.darkOnTertiaryContainer,
                background = if (isHighContrast) NeutralColors.gray900 else MonochromeThemeColors.darkBackground,
                onBackground = MonochromeThemeColors.darkOnBackground,
                surface = MonochromeThemeColors.darkSurface,
                onSurface = MonochromeThemeColors.darkOnSurface,
                surfaceVariant = MonochromeThemeColors.darkSurfaceVariant,
                onSurfaceVariant = MonochromeThemeColors.darkOnSurfaceVariant,
                error = MonochromeThemeColors.darkError,
                onError = MonochromeThemeColors.darkOnError,
                errorContainer = MonochromeThemeColors.darkErrorContainer,
                onErrorContainer = MonochromeThemeColors.darkOnErrorContainer,
                outline = MonochromeThemeColors.darkOutline,
                outlineVariant = MonochromeThemeColors.darkOutlineVariant
            )
        } else {
            // Light high contrast uses NeutralColors.gray900 for primary. That is the same entry
            // all four themes use as the dark high-contrast background, so editing gray900 moves
            // both roles at once.
            lightColorScheme(
                primary = if (isHighContrast) NeutralColors.gray900 else MonochromeThemeColors.lightPrimary,
                onPrimary = MonochromeThemeColors.lightOnPrimary,
                primaryContainer = MonochromeThemeColors.lightPrimaryContainer,
                onPrimaryContainer = MonochromeThemeColors.lightOnPrimaryContainer,
                secondary = MonochromeThemeColors.lightSecondary,
                onSecondary = MonochromeThemeColors.lightOnSecondary,
                secondaryContainer = MonochromeThemeColors.lightSecondaryContainer,
                onSecondaryContainer = MonochromeThemeColors.lightOnSecondaryContainer,
                tertiary = MonochromeThemeColors.lightTertiary,
                onTertiary = MonochromeThemeColors.lightOnTertiary,
                tertiaryContainer = MonochromeThemeColors.lightTertiaryContainer,
                onTertiaryContainer = MonochromeThemeColors.lightOnTertiaryContainer,
                background = MonochromeThemeColors.lightBackground,
                onBackground = MonochromeThemeColors.lightOnBackground,
                surface = MonochromeThemeColors.lightSurface,
                onSurface = MonochromeThemeColors.lightOnSurface,
                surfaceVariant = MonochromeThemeColors.lightSurfaceVariant,
                onSurfaceVariant = MonochromeThemeColors.lightOnSurfaceVariant,
                error = MonochromeThemeColors.lightError,
                onError = MonochromeThemeColors.lightOnError,
                errorContainer = MonochromeThemeColors.lightErrorContainer,
                onErrorContainer = MonochromeThemeColors.lightOnErrorContainer,
                outline = MonochromeThemeColors.lightOutline,
                outlineVariant = MonochromeThemeColors.lightOutlineVariant
            )
        }
    }
    
    /**
     * 创建形状
     */
    fun createShapes(): AppShapes {
        // Shapes depend on no setting. Every size takes the CornerRadius value of the same name.
        return AppShapes(
            small = CornerRadius.small,
            default = CornerRadius.default,
            medium = CornerRadius.medium,
            large = CornerRadius.large,
            extraLarge = CornerRadius.extraLarge
        )
    }
    
    /**
     * 创建间距
     */
    fun createSpacing(layoutDensityType: LayoutDensityType): AppSpacing {
        // Each density maps the seven AppSpacing sizes onto the Spacing scale with a fixed offset:
        // none for COMPACT, one step up for DEFAULT, two steps up for COMFORTABLE. Example:
        // AppSpacing.default is Spacing.default in COMPACT, Spacing.medium in DEFAULT and
        // Spacing.large in COMFORTABLE. The when has no else branch, so a new LayoutDensityType
        // needs its own branch.
        return when (layoutDensityType) {
            // COMPACT is the identity mapping, with each size taking the Spacing value of the same
            // name. It is the only density that never uses Spacing.maximum.
            LayoutDensityType.COMPACT -> AppSpacing(
                extraSmall = Spacing.extraSmall,
                small = Spacing.small,
                default = Spacing.default,
                medium = Spacing.medium,
                large = Spacing.large,
                extraLarge = Spacing.extraLarge,
                huge = Spacing.huge
            )
            // DEFAULT shifts every size up by exactly one step and ends on Spacing.maximum, so all
            // seven sizes still differ. The density named DEFAULT does not give AppSpacing.default
            // the value Spacing.default; that pairing exists only in COMPACT.
            LayoutDensityType.DEFAULT -> AppSpacing(
                extraSmall = Spacing.small,
                small = Spacing.default,
                default = Spacing.medium,
                medium = Spacing.large,
                large = Spacing.extraLarge,
                extraLarge = Spacing.huge,
                huge = Spacing.maximum
            )
            // The Spacing scale has eight steps and COMFORTABLE starts at the third, so it runs
            // out: extraLarge and huge both get Spacing.maximum and cannot differ in this density.
            LayoutDensityType.COMFORTABLE -> AppSpacing(
                extraSmall = Spacing.default,
                small = Spacing.medium,
                default = Spacing.large,
                medium = Spacing.extraLarge,
                large = Spacing.huge,
                extraLarge = Spacing.maximum,
                huge = Spacing.maximum
            )
        }
    }
    
    /**
     * 创建字体排版
     */
    fun createTypography(fontSizeType: FontSizeType): Typography {
        // Maps each FontSizeType to one of three Typography values defined outside this object.
        // Like the other whens here it has no else branch, so every FontSizeType must appear.
        return when (fontSizeType) {
            // COMPACT, DEFAULT and RELAXED each select a single value, with no mixing between
            // scales.
            FontSizeType.COMPACT -> compactTypography
            FontSizeType.DEFAULT -> defaultTypography
            // The largest font setting is named RELAXED, while the widest layout density is named
            // COMFORTABLE. The two enums are separate, so matching them by name will not work.
            FontSizeType.RELAXED -> relaxedTypography
        }
    }
}
