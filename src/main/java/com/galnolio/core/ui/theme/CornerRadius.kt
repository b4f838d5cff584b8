package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

// 圆角
object CornerRadius {
    val None = 0.dp
    val Small = 4.dp
    val Default = 8.dp
    val Medium = 12.dp
    val Large = 16.dp
    val ExtraLarge = 24.dp
    /**
     * Circle is a fixed 50dp, not a percentage of size.
     */
    val Circle = 50.dp
}
