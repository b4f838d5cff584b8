package com.galnolio.core.ui.components

import h0.f_2

/**
 * Only text and onClick are required; items default to enabled with no icon.
 */
data class OverflowMenuItem(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val leadingIcon: f_2? = null
)
