/*
 * Mutable holder that combines one sell listing's price, count, total and deposit fields with the
 * target item's details and the posting user's profile.
 */
package com.peldeto.stm.data.model

/**
 * Every field is nullable and defaults to null, except typeAction, which starts as "BUY", so a
 * no-argument instance is valid.
 */
data class SellItemInfoVO(
    // 售卖项信息
    var sellItemId: String? = null,
    var sellUnitPrice: String? = null,
    var sellCount: String? = null,
    var sellTotalAmount: String? = null,
    var sellerSteamAccount: String? = null,
    var sellerDepositPayMethod: String? = null,
    var sellerDepositPayableAmount: String? = null,
    var sellerDepositTransactNo: String? = null,
    var canDisplay: Boolean? = null,

    // 目标项信息
    var targetItemId: String? = null,
    var itemName: String? = null,
    var itemPicUrl: String? = null,
    var itemTags: List<String>? = null,
    var itemDetail: String? = null,

    // 用户信息
    var userId: String? = null,
    var nickname: String? = null,
    var avatarUrl: String? = null,
    var itemStatus: String? = null,
    var typeAction: String? = "BUY"
)
