package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

/**
 * 间距
 */
object Spacing {

    // 极小间距
    val ExtraSmall = 2.dp

    // 小间距
    val Small = 4.dp

    // 基础间距 - 默认使用
    val Default = 8.dp

    // 中等间距
    val Medium = 12.dp

    // 大间距
    val Large = 16.dp

    // 超大间距
    val ExtraLarge = 24.dp

    // 巨大间距
    val Huge = 32.dp

    // 极大间距
    val ExtraHuge = 48.dp

    // 绝对大间距
    val Maximum = 64.dp
}
