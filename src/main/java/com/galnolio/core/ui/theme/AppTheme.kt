package com.galnolio.core.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography

/**
 * 应用主题数据类 App Theme Data Class
 * 封装所有主题相关配置
 */
data class AppTheme(
    /** 配色方案 Color scheme */
    val colorScheme: ColorScheme,

    /** 字体设置 Typography */
    val typography: Typography,

    /** 间距配置 Spacing configuration */
    val spacing: AppSpacing,

    /** 圆角配置 Shapes configuration */
    val shapes: AppShapes,

    /** 主题配置 Theme configuration */
    val config: ThemeConfig
)
