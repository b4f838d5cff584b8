/*
 * Letter-spacing steps in sp, from slightly negative tight up to one sp.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.sp

object LetterSpacings {

    val tight = (-0.25).sp
    val normal = 0.sp
    val relaxed = 0.25.sp
    val wide = 0.5.sp
    val extraWide = 1.sp
}
