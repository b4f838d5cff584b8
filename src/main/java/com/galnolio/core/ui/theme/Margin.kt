/*
 * Margin steps in dp from 4 to 32, growing by 4 up to 24.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

object Margin {

    val ExtraSmall = 4.dp
    val Small = 8.dp
    val Default = 12.dp
    val Medium = 16.dp
    val Large = 20.dp
    val ExtraLarge = 24.dp
    val Huge = 32.dp
}
