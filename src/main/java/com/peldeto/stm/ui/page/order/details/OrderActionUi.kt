package com.peldeto.stm.ui.page.order.details

/**
 * onClick receives type when the action button is pressed.
 */
data class OrderActionItem(val text: String, val mainColor: Boolean, val type: String, val onClick: (String) -> Unit)
