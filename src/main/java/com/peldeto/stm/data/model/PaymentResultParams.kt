/*
 * Carries a payment outcome: type is required, and result defaults to false.
 */
package com.peldeto.stm.data.model

data class PaymentResultParams(
    var type: String,
    var sellerDepositPayMethod: String?=null,
    var targetItemId: String?=null,
    var result: Boolean = false,
)
