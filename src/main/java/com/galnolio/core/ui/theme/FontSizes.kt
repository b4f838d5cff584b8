package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.sp

/**
 * 基础文字大小
 */
object FontSizes {
    /**
     * These sp sizes scale with the user's system font setting, unlike dp.
     */
    val ExtraSmall = 10.sp
    val Small = 12.sp
    val Body = 14.sp
    val BodyLarge = 16.sp
    val Title = 18.sp
    val TitleMedium = 20.sp
    val TitleLarge = 22.sp
    val Headline = 24.sp
    val HeadlineMedium = 28.sp
    val HeadlineLarge = 32.sp
    val Display = 36.sp
    val DisplayMedium = 45.sp
    val DisplayLarge = 57.sp
}
