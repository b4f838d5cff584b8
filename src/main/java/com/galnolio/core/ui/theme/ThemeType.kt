package com.galnolio.core.ui.theme

/**
 * 主题类型
 */
enum class ThemeType {
    /**
     * Declaration order is the order getAllThemeTypes returns.
     */
    DEFAULT,      // 默认主题
    GREEN,        // 绿色主题
    PURPLE,       // 紫色主题
    MONOCHROME,   // 黑白灰主题
    SYSTEM        // 跟随系统
}
