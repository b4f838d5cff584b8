/*
 * Border stroke widths in dp, rising in 1dp steps from Thin to ExtraThick.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

// 边框宽度
object BorderWidth {
    val Thin = 1.dp
    val Default = 2.dp
    val Thick = 3.dp
    val ExtraThick = 4.dp
}
