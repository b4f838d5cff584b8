/*
 * Bundles a sell request's cdkey fields, total amount and deposit pay method, all nullable
 * strings.
 */
package com.peldeto.stm.data.model

data class PushSellParams(
    val cdkeyVersion: String? = null,
    val cdkeyEncryptedCode: String? = null,
    val sellTotalAmount: String? = null,
    val cdkeyId: String? = null,
    val sellerDepositPayMethod:String?=null
)
