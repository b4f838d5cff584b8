package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

/**
 * 间距
 */
object Spacing {

    // 极小间距
    val extraSmall = 2.dp

    // 小间距
    val small = 4.dp

    // 基础间距 - 默认使用
    val default = 8.dp

    // 中等间距
    val medium = 12.dp

    // 大间距
    val large = 16.dp

    // 超大间距
    val extraLarge = 24.dp

    // 巨大间距
    val huge = 32.dp

    // 极大间距
    val extraHuge = 48.dp

    // 绝对大间距
    val maximum = 64.dp
}
