/*
 * Provides fixed red, green, orange and blue colors for error, success, warning and info states,
 * each in 50, 500 and 700 steps; PurpleThemeColors uses only the Error steps.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 语义颜色（Semantic Colors）
 */
object SemanticColors {
    // Red - 错误、危险
    val Error50 = Color(0xFFFFEBEE)
    val Error500 = Color(0xFFF44336)
    val Error700 = Color(0xFFD32F2F)

    // Green - 成功、积极
    val Success50 = Color(0xFFE8F5E8)
    val Success500 = Color(0xFF4CAF50)
    val Success700 = Color(0xFF388E3C)

    // Orange - 警告
    val Warning50 = Color(0xFFFFF8E1)
    val Warning500 = Color(0xFFFF9800)
    val Warning700 = Color(0xFFF57C00)

    // Blue - 信息
    val Info50 = Color(0xFFE3F2FD)
    val Info500 = Color(0xFF2196F3)
    val Info700 = Color(0xFF1976D2)
}
