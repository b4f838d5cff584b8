package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.sp

object LineHeights {

    val ExtraSmall = 14.sp
    val Small = 16.sp
    val Body = 20.sp
    val BodyLarge = 24.sp
    /**
     * Title shares 24sp with BodyLarge, and Headline shares 32sp with TitleLarge. Each is a
     * separate value, so changing one leaves the other.
     */
    val Title = 24.sp
    val TitleMedium = 28.sp
    val TitleLarge = 32.sp
    val Headline = 32.sp
    val HeadlineMedium = 36.sp
    val HeadlineLarge = 40.sp
    val Display = 44.sp
    val DisplayMedium = 52.sp
    val DisplayLarge = 64.sp
}
