/*
 * Seven fixed Dp elevation levels, rising in order from 0.dp at None to 12.dp at Maximum.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 阴影/高度系统
 */
object Elevation {
    val None: Dp = 0.dp
    val Small: Dp = 1.dp
    val Default: Dp = 2.dp
    val Medium: Dp = 4.dp
    val Large: Dp = 6.dp
    val ExtraLarge: Dp = 8.dp
    val Maximum: Dp = 12.dp
}
