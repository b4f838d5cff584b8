/*
 * Fixed corner shapes for text fields, created once when the object is first used.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object TextFieldShapes {
    val small: Shape = RoundedCornerShape(4.dp)
    val medium: Shape = RoundedCornerShape(8.dp)
    val large: Shape = RoundedCornerShape(12.dp)
    val extraLarge: Shape = RoundedCornerShape(16.dp)
    /**
     * The integer argument is a percent of the shorter side, so 50 turns each end into a
     * half-circle.
     */
    val pill: Shape = RoundedCornerShape(50)
    val rectangle: Shape = RoundedCornerShape(
        0.dp
    )
    /**
     * Only the top corners round, and the bottom edges stay square.
     */
    val topRounded: Shape = RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 8.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    val bottomRounded: Shape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomStart = 8.dp,
        bottomEnd = 8.dp
    )
}
