package com.galnolio.core.ui.theme

/**
 * 主题配置
 */
data class ThemeConfig(
    // 主题类型
    val themeType: ThemeType = ThemeType.MONOCHROME,

    // 深色模式类型
    val darkModeType: DarkModeType = DarkModeType.SYSTEM,

    // 字体大小类型
    val fontSizeType: FontSizeType = FontSizeType.DEFAULT,

    // 布局密度类型
    val layoutDensityType: LayoutDensityType = LayoutDensityType.DEFAULT,

    // 动态颜色支持
    val dynamicColor: Boolean = true,

    // 高对比度模式
    val highContrast: Boolean = false
)
