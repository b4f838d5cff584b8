/*
 * Holds one buy record: its status, times, unit price, count and total, the item it targets, the
 * buyer's account and profile, and the state of the buyer's deposit payment.
 */
package com.peldeto.stm.data.model

/**
 * Every property is nullable and defaults to null, so any subset may be supplied; prices, counts
 * and times stay as strings, leaving parsing to callers. typeAction is the only var and starts as
 * BUY unless given.
 */
data class BuyingInfoVO(
    val itemStatus: String? = null,
    val buyCreateTime: String? = null,
    val buyPublishedTime: String? = null,
    val buyUnitPrice: String? = null,
    val buyCount: String? = null,
    val buyTotalAmount: String? = null,
    val buyerSteamAccount: String? = null,
    val hasOnline: Boolean? = null,
    val buyItemId: String? = null,
    val targetItemId: String? = null,
    val itemName: String? = null,
    val itemPicUrl: String? = null,
    val itemTags: List<String>? = null,
    val itemDetail: String? = null,
    val userId: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val buyerDepositPayStatus: String? = null,
    val buyerDepositPayMethod: String? = null,
    val buyerDepositPayableAmount: String? = null,
    val buyerDepositPaySignature: String? = null,
    val buyerDepositHasPayed: Boolean? = null,
    val buyerDepositHasRefunded: Boolean? = null,
    val buyerDepositLaunchPayTime: String? = null,
    val buyerDepositPayedTime: String? = null,
    var typeAction: String? = "BUY"
)
