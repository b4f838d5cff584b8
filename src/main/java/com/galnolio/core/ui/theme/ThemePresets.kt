package com.galnolio.core.ui.theme

/**
 * 预设主题配置
 */
object ThemePresets {

    /**
     * 默认主题
     */
    val Default = ThemeConfig()

    /**
     * 暗色模式
     */
    val Dark = ThemeConfig(
        darkModeType = DarkModeType.DARK
    )

    /**
     * 清新绿色主题
     */
    val Green = ThemeConfig(
        themeType = ThemeType.GREEN
    )

    /**
     * 紫色优雅主题
     */
    val Purple = ThemeConfig(
        themeType = ThemeType.PURPLE
    )

    /**
     * 黑白极简主题
     */
    val Monochrome = ThemeConfig(
        themeType = ThemeType.MONOCHROME,
        dynamicColor = false
    )

    /**
     * 紧凑型布局
     */
    val Compact = ThemeConfig(
        fontSizeType = FontSizeType.COMPACT,
        layoutDensityType = LayoutDensityType.COMPACT
    )

    /**
     * 舒适型布局
     */
    val Comfortable = ThemeConfig(
        fontSizeType = FontSizeType.RELAXED,
        layoutDensityType = LayoutDensityType.COMFORTABLE
    )

    /**
     * 高对比度模式（无障碍访问）
     */
    val HighContrast = ThemeConfig(
        dynamicColor = false,
        highContrast = true
    )

    /**
     * 无障碍优化（大字体+舒适布局）
     */
    val Accessibility = ThemeConfig(
        fontSizeType = FontSizeType.RELAXED,
        layoutDensityType = LayoutDensityType.COMFORTABLE,
        dynamicColor = false,
        highContrast = true
    )
}
