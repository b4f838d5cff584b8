/*
 * Holds a fixed ten-step teal scale, Teal50 to Teal900, as public Compose colors;
 * PurpleThemeColors draws its secondary roles from the 100, 200, 500, 700 and 900 steps.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 同类色（青色）
 */
object SecondaryColors {
    // Teal 色阶
    val Teal50 = Color(0xFFE0F2F1)   // 最浅
    val Teal100 = Color(0xFFB2DFDB)
    val Teal200 = Color(0xFF80CBC4)
    val Teal300 = Color(0xFF4DB6AC)
    val Teal400 = Color(0xFF26A69A)
    val Teal500 = Color(0xFF009688)
    val Teal600 = Color(0xFF00897B)
    val Teal700 = Color(0xFF00796B)
    val Teal800 = Color(0xFF00695C)
    val Teal900 = Color(0xFF004D40)           // 最深
}
