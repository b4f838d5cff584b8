/*
 * One overflow menu entry with its label and click action. It is enabled and has no icon unless
 * told otherwise.
 */
package com.galnolio.core.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class OverflowMenuItem(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val leadingIcon: ImageVector? = null
)
