package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

// 圆角
object CornerRadius {
    val none = 0.dp
    val small = 4.dp
    val default = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val extraLarge = 24.dp
    /**
     * circle is a fixed 50dp, not a percentage of size.
     */
    val circle = 50.dp
}
