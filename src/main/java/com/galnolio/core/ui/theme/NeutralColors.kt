/*
 * Holds ten fixed grayscale Compose colors in private fields and exposes each one through a
 * read-only getter, so callers can read a shade but never reassign it. MonochromeThemeColors
 * builds its light and dark roles from these getters.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Neutral Grayscale Color Palette for Monochrome Theme.
 * Pure grayscale - no blue, purple or other colors.
 */
object NeutralColors {
    // Pure grayscale shades
    private val Gray50 = Color(0xFFFAFAFA)
    private val Gray100 = Color(0xFFF5F5F5)
    private val Gray200 = Color(0xFFEEEEEE)
    private val Gray300 = Color(0xFFE0E0E0)
    private val Gray400 = Color(0xFFBDBDBD)
    private val Gray500 = Color(0xFF9E9E9E)
    private val Gray600 = Color(0xFF757575)
    private val Gray700 = Color(0xFF616161)
    private val Gray800 = Color(0xFF424242)
    private val Gray900 = Color(0xFF212121)

    /**
     * Each getter returns the value stored once when the object initializes, so every read gives
     * the same color.
     */
    val gray50 get() = Gray50
    val gray100 get() = Gray100
    val gray200 get() = Gray200
    val gray300 get() = Gray300
    val gray400 get() = Gray400
    val gray500 get() = Gray500
    val gray600 get() = Gray600
    val gray700 get() = Gray700
    val gray800 get() = Gray800
    val gray900 get() = Gray900
}
