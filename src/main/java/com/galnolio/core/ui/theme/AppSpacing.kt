package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * 间距配置 App Spacing
 * 定义应用的间距尺寸
 */
data class AppSpacing(
    /** 超小间距 Extra small spacing */
    val extraSmall: Dp,

    /** 小间距 Small spacing */
    val small: Dp,

    /** 默认间距 Default spacing */
    val default: Dp,

    /** 中等间距 Medium spacing */
    val medium: Dp,

    /** 大间距 Large spacing */
    val large: Dp,

    /** 超大间距 Extra large spacing */
    val extraLarge: Dp,

    /** 巨大间距 Huge spacing */
    val huge: Dp
)
