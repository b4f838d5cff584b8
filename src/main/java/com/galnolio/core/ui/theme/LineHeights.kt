package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.sp

object LineHeights {

    val extraSmall = 14.sp
    val small = 16.sp
    val body = 20.sp
    val bodyLarge = 24.sp
    /**
     * title shares 24sp with bodyLarge, and headline shares 32sp with titleLarge. Each is a
     * separate value, so changing one leaves the other.
     */
    val title = 24.sp
    val titleMedium = 28.sp
    val titleLarge = 32.sp
    val headline = 32.sp
    val headlineMedium = 36.sp
    val headlineLarge = 40.sp
    val display = 44.sp
    val displayMedium = 52.sp
    val displayLarge = 64.sp
}
