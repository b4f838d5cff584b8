package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 强调色定义 Accent Colors
 * 用于强调和高亮, 基于橙色系
 */
object AccentColors {

    /** 橙色 50 - 最浅 Orange 50 */
    val Orange50 = Color(0xFFFFF3E0)

    /** 橙色 100 - 很浅 Orange 100 */
    val Orange100 = Color(0xFFFFE0B2)

    /** 橙色 200 - 浅 Orange 200 */
    val Orange200 = Color(0xFFFFCC80)

    /** 橙色 300 - 较浅 Orange 300 */
    val Orange300 = Color(0xFFFFB74D)

    /** 橙色 400 - 中等浅 Orange 400 */
    val Orange400 = Color(0xFFFFA726)

    /** 橙色 500 - 标准 Orange 500 */
    val Orange500 = Color(0xFFFF9800)

    /** 橙色 600 - 中等深 Orange 600 */
    val Orange600 = Color(0xFFFB8C00)

    /** 橙色 700 - 较深 Orange 700 */
    val Orange700 = Color(0xFFF57C00)

    /** 橙色 800 - 深 Orange 800 */
    val Orange800 = Color(0xFFEF6C00)

    /** 橙色 900 - 最深 Orange 900 */
    val Orange900 = Color(0xFFE65100)
}
