/*
 * Holds ten blue brand colors in private fields read through getters, with the same
 * field-and-getter layout as NeutralColors. The suffixes 50 to 900 follow the same steps as the
 * gray scale, so each blue shade lines up with one gray shade.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Primary Brand Color Palette.
 * Based on a blue theme.
 */
object PrimaryColors {
    // Blue tones, lightest to darkest
    private val Blue50 = Color(0xFFE3F2FD)
    private val Blue100 = Color(0xFFBBDEFB)
    private val Blue200 = Color(0xFF90CAF9)
    private val Blue300 = Color(0xFF64B5F6)
    private val Blue400 = Color(0xFF42A5F5)
    private val Blue500 = Color(0xFF2196F3)
    private val Blue600 = Color(0xFF1E88E5)
    private val Blue700 = Color(0xFF1976D2)
    private val Blue800 = Color(0xFF1565C0)
    private val Blue900 = Color(0xFF0D47A1)

    /**
     * The getters let callers read each shade, while the private fields keep the palette from
     * being reassigned.
     */
    val blue50 get() = Blue50
    val blue100 get() = Blue100
    val blue200 get() = Blue200
    val blue300 get() = Blue300
    val blue400 get() = Blue400
    val blue500 get() = Blue500
    val blue600 get() = Blue600
    val blue700 get() = Blue700
    val blue800 get() = Blue800
    val blue900 get() = Blue900
}
