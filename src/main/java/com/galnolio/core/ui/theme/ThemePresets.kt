package com.galnolio.core.ui.theme

/**
 * 预设主题配置
 */
object ThemePresets {

    /**
     * 默认主题
     */
    val default = ThemeConfig()

    /**
     * 暗色模式
     */
    val dark = ThemeConfig(
        darkModeType = DarkModeType.DARK
    )

    /**
     * 清新绿色主题
     */
    val green = ThemeConfig(
        themeType = ThemeType.GREEN
    )

    /**
     * 紫色优雅主题
     */
    val purple = ThemeConfig(
        themeType = ThemeType.PURPLE
    )

    /**
     * 黑白极简主题
     */
    val monochrome = ThemeConfig(
        themeType = ThemeType.MONOCHROME,
        dynamicColor = false
    )

    /**
     * 紧凑型布局
     */
    val compact = ThemeConfig(
        fontSizeType = FontSizeType.COMPACT,
        layoutDensityType = LayoutDensityType.COMPACT
    )

    /**
     * 舒适型布局
     */
    val comfortable = ThemeConfig(
        fontSizeType = FontSizeType.RELAXED,
        layoutDensityType = LayoutDensityType.COMFORTABLE
    )

    /**
     * 高对比度模式（无障碍访问）
     */
    val highContrast = ThemeConfig(
        dynamicColor = false,
        highContrast = true
    )

    /**
     * 无障碍优化（大字体+舒适布局）
     */
    val accessibility = ThemeConfig(
        fontSizeType = FontSizeType.RELAXED,
        layoutDensityType = LayoutDensityType.COMFORTABLE,
        dynamicColor = false,
        highContrast = true
    )
}
