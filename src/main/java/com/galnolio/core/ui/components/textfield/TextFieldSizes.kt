/*
 * Per-size dimensions for a text field. Each nested object bundles a height, padding, text style
 * and icon size that grow together from Small to Large.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TextFieldSizes {
    object Small {
        val height = 40.dp
        /**
         * The order is start, top, end, bottom. A 40dp height minus 8+8 vertical padding leaves
         * 24dp for content, which is what Medium (48-24) and Large (56-32) also leave.
         */
        val padding: PaddingValues = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)
        val textStyle = TextStyle(
            fontSize = 14.sp
        )
        val iconSize = 16.dp
    }

    object Medium {
        val height = 48.dp
        val padding: PaddingValues = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp)
        val textStyle = TextStyle(
            fontSize = 16.sp
        )
        val iconSize = 20.dp
    }

    object Large {
        val height = 56.dp
        val padding: PaddingValues = PaddingValues(20.dp, 16.dp, 20.dp, 16.dp)
        val textStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        val iconSize = 24.dp
    }
}
