package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * 圆角配置 App Shapes
 * 定义应用的圆角尺寸
 */
data class AppShapes(
    /** 小圆角 Small corner radius */
    val small: Dp,

    /** 默认圆角 Default corner radius */
    val default: Dp,

    /** 中等圆角 Medium corner radius */
    val medium: Dp,

    /** 大圆角 Large corner radius */
    val large: Dp,

    /** 超大圆角 Extra large corner radius */
    val extraLarge: Dp
)
