package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.sp

object LetterSpacings {

    /**
     * A negative value draws glyphs closer than the font's default spacing.
     */
    val Tight = (-0.25).sp
    val Normal = 0.sp
    val Relaxed = 0.25.sp
    val Wide = 0.5.sp
    val ExtraWide = 1.sp
}
