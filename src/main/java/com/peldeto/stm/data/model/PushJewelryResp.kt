/*
 * Carries a response with item ids, a name, a unit price, amounts, a deposit pay method and two
 * deposit pay signatures.
 */
package com.peldeto.stm.data.model

/**
 * Every field is nullable and defaults to null, and prices and amounts are held as strings.
 */
data class PushJewelryResp(
    val sellItemId: String? = null,
    val targetItemId: String? = null,
    val itemName: String? = null,
    val sellTotalAmount: String? = null,
    val sellerDepositPaySignature: String? = null,
    val buyerDepositPaySignature: String? = null,
    val sellUnitPrice: String? = null,
    val sellerDepositAmount: String? = null,
    val sellerDepositPayMethod: String? = null,
)
