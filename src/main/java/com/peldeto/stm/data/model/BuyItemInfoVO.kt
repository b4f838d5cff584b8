/*
 * Carries one purchase record, combining buy amounts, buyer deposit payment details, and the item
 * and user shown with it, as a plain holder whose amounts and counts are kept as strings.
 */
package com.peldeto.stm.data.model

/**
 * Every field is mutable and nullable and defaults to null, except typeAction, which defaults to
 * "BUY". As a data class, equals, hashCode, copy and toString cover all twenty fields.
 */
data class BuyItemInfoVO(
    var buyItemId: String? = null,
    var buyUnitPrice: String? = null,
    var buyCount: String? = null,
    var buyTotalAmount: String? = null,
    var buyerSteamAccount: String? = null,
    var buyerDepositPayMethod: String? = null,
    var buyerDepositPayStatus: String? = null,
    var buyerDepositPayableAmount: String? = null,
    var sellerDepositTransactNo: String? = null,
    var canDisplay: Boolean? = null,
    var targetItemId: String? = null,
    var itemName: String? = null,
    var itemPicUrl: String? = null,
    var itemTags: List<String>? = null,
    var itemDetail: String? = null,
    var userId: String? = null,
    var nickname: String? = null,
    var avatarUrl: String? = null,
    var itemStatus: String? = null,
    var typeAction: String? = "BUY"
)
