package com.galnolio.core.ui.theme

import c0.y_2

/**
 * Neutral Grayscale Color Palette for Monochrome Theme.
 * Pure grayscale - no blue, purple or other colors.
 */
object NeutralColors {
    // Pure grayscale shades
    private val Gray50 = y_2.e(0xFFFAFAFA)
    /**
     * After the 0xFF prefix each literal repeats one byte three times, keeping the shades pure
     * gray. New shades should do the same and darken as the number rises.
     */
    private val Gray100 = y_2.e(0xFFF5F5F5)
    private val Gray200 = y_2.e(0xFFEEEEEE)
    private val Gray300 = y_2.e(0xFFE0E0E0)
    private val Gray400 = y_2.e(0xFFBDBDBD)
    private val Gray500 = y_2.e(0xFF9E9E9E)
    private val Gray600 = y_2.e(0xFF757575)
    private val Gray700 = y_2.e(0xFF616161)
    private val Gray800 = y_2.e(0xFF424242)
    private val Gray900 = y_2.e(0xFF212121)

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
