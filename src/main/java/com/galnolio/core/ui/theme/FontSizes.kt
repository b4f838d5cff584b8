/*
 * Thirteen fixed text sizes in ascending order, from 10.sp to 57.sp, and sp values scale with the
 * system font size setting.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.sp

/**
 * 基础文字大小
 */
object FontSizes {
    val extraSmall = 10.sp
    val small = 12.sp
    val body = 14.sp
    val bodyLarge = 16.sp
    val title = 18.sp
    val titleMedium = 20.sp
    val titleLarge = 22.sp
    val headline = 24.sp
    val headlineMedium = 28.sp
    val headlineLarge = 32.sp
    val display = 36.sp
    val displayMedium = 45.sp
    val displayLarge = 57.sp
}
