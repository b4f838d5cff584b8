package com.peldeto.stm.ui.page.order.details

import app.function.Lambda1

/**
 * click receives type when kind 0 of OrderDetailsActionTask runs.
 */
data class OrderActionUi(val text: String, val filled: Boolean, val type: String, val click: Lambda1)
