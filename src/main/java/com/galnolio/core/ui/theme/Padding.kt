/*
 * Defines seven spacing steps from 4.dp to 32.dp, kept in private fields and read through getters
 * typed as Dp.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Padding {
    private val ExtraSmall = 4.dp
    private val Small = 8.dp
    private val Default = 12.dp
    private val Medium = 16.dp
    private val Large = 20.dp
    private val ExtraLarge = 24.dp
    private val Huge = 32.dp

    /**
     * Steps grow by 4.dp each, except huge, which is 8.dp above extraLarge.
     */
    val extraSmall: Dp get() = ExtraSmall
    val small: Dp get() = Small
    val default: Dp get() = Default
    val medium: Dp get() = Medium
    val large: Dp get() = Large
    val extraLarge: Dp get() = ExtraLarge
    val huge: Dp get() = Huge
}
