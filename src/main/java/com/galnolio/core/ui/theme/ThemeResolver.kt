/*
 * Turns a ThemeConfig into an AppTheme during composition. First it decides dark or light: from
 * the config, or from the system night flag when the config says SYSTEM. That choice picks the
 * color scheme, taken from the wallpaper-based dynamic colors on API 31+ when enabled and
 * otherwise from ThemeFactory. Typography, spacing and shapes are built independently by
 * ThemeFactory. The screen-size and orientation helpers read LocalConfiguration, so they must be
 * called from composable code and follow configuration changes.
 */
package com.galnolio.core.ui.theme

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 主题解析器
 * 根据配置自动选择颜色方案、版式等
 */
object ThemeResolver {

    /**
     * 解析当前主题配置
     */
    @Composable
    fun resolveTheme(
        config: ThemeConfig
    ): AppTheme {
        // The context is needed only by the dynamic color branch, where the platform derives the
        // palette from it.
        val context = LocalContext.current
        val configuration = LocalConfiguration.current

        // 判断是否深色模式
        val isDark = resolveDarkMode(config.darkModeType)

        // 构建颜色方案
        val colorScheme = if (config.dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The SDK check also satisfies the API 31 requirement of buildDynamicColorScheme, so
            // dynamicColor set on an older device silently falls back to the static scheme. On
            // this path themeType and highContrast are ignored.
            buildDynamicColorScheme(context, isDark)
        } else {
            buildColorScheme(config.themeType, isDark, config.highContrast)
        }

        // 构建版式
        val typography = ThemeFactory.createTypography(config.fontSizeType)

        // 构建间距
        val spacing = ThemeFactory.createSpacing(config.layoutDensityType)

        // 构建形状
        val shapes = ThemeFactory.createShapes()

        // The original config is carried inside the result alongside the built parts.
        return AppTheme(
            colorScheme = colorScheme,
            typography = typography,
            shapes = shapes,
            spacing = spacing,
            config = config
        )
    }

    /**
     * 解析深色模式
     */
    @Composable
    @ReadOnlyComposable
    fun resolveDarkMode(darkModeType: DarkModeType): Boolean {
        // The when is exhaustive over DarkModeType, so a new enum value will not compile until it
        // is handled here.
        return when (darkModeType) {
            DarkModeType.SYSTEM -> {
                // The configuration is read only in the SYSTEM case. Masking uiMode isolates the
                // night bits, so both NIGHT_NO and NIGHT_UNDEFINED resolve to light.
                val configuration = LocalConfiguration.current
                (configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                        android.content.res.Configuration.UI_MODE_NIGHT_YES
            }
            DarkModeType.LIGHT -> false
            DarkModeType.DARK -> true
        }
    }

    /**
     * 构建动态颜色方案（Android 12+）
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun buildDynamicColorScheme(
        context: Context,
        isDark: Boolean
    ): ColorScheme {
        // Both branches come from Material 3 and read system colors from the context.
        return if (isDark) {
            dynamicDarkColorScheme(context)
        } else {
            dynamicLightColorScheme(context)
        }
    }

    /**
     * 构建颜色方案
     */
    private fun buildColorScheme(
        themeType: ThemeType,
        isDark: Boolean,
        highContrast: Boolean
    ): ColorScheme {
        // This only delegates to ThemeFactory, keeping the static path symmetric with the dynamic
        // one.
        return ThemeFactory.createColorScheme(themeType, isDark, highContrast)
    }

    /**
     * 检测是否为大屏设备
     */
    @Composable
    @ReadOnlyComposable
    fun isLargeScreen(): Boolean {
        val configuration = LocalConfiguration.current
        // Width is in dp and the threshold is inclusive: an 840 dp window counts as large, an 800
        // dp landscape phone does not.
        return configuration.screenWidthDp >= 840
    }

    /**
     * 检测是否为平板
     */
    @Composable
    @ReadOnlyComposable
    fun isTablet(): Boolean {
        val configuration = LocalConfiguration.current
        // Both widths must reach 600 dp, so a phone in landscape with a width of 700 dp but a
        // smallest width of 360 dp is not a tablet.
        return configuration.screenWidthDp >= 600 &&
                configuration.smallestScreenWidthDp >= 600
    }

    /**
     * 当前屏幕方向
     */
    val orientation: Int
        /**
         * This returns the raw Configuration constant. If it is ORIENTATION_UNDEFINED, isLandscape
         * and isPortrait are both false.
         */
        @Composable @ReadOnlyComposable get() = LocalConfiguration.current.orientation

    /**
     * 是否横屏
     */
    val isLandscape: Boolean
        @Composable @ReadOnlyComposable get() = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /**
     * 是否竖屏
     */
    val isPortrait: Boolean
        @Composable @ReadOnlyComposable get() = orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT

    /**
     * 适配屏幕尺寸的尺寸选择
     */
    @Composable
    fun resolveAdaptiveSize(
        adaptiveDimensions: AdaptiveDimensions
    ): Dp {
        val configuration = LocalConfiguration.current
        // The current window width is passed as Dp, and the choice of size is made inside
        // AdaptiveDimensions.getSize.
        return adaptiveDimensions.getSize(configuration.screenWidthDp.dp)
    }

    /**
     * 适配屏幕尺寸的间距选择
     */
    @Composable
    @ReadOnlyComposable
    fun resolveAdaptiveDimensions(): AdaptiveDimensions {
        val configuration = LocalConfiguration.current
        // Each tier moves one Spacing step up per band. Widths below Breakpoints.small map small
        // to Spacing.small, widths below Breakpoints.medium map it to Spacing.default, and
        // anything wider maps it to Spacing.medium. The comparisons are strict, so a width exactly
        // equal to a breakpoint falls into the higher band.
        return AdaptiveDimensions(
            small = if (configuration.screenWidthDp.dp < Breakpoints.small) Spacing.small else if (configuration.screenWidthDp.dp < Breakpoints.medium) Spacing.default else Spacing.medium,
            medium = if (configuration.screenWidthDp.dp < Breakpoints.small) Spacing.default else if (configuration.screenWidthDp.dp < Breakpoints.medium) Spacing.medium else Spacing.large,
            large = if (configuration.screenWidthDp.dp < Breakpoints.small) Spacing.medium else if (configuration.screenWidthDp.dp < Breakpoints.medium) Spacing.large else Spacing.extraLarge,
            extraLarge = if (configuration.screenWidthDp.dp < Breakpoints.small) Spacing.large else if (configuration.screenWidthDp.dp < Breakpoints.medium) Spacing.extraLarge else Spacing.huge
        )
    }
}
