/*
 * Holds one buy order as a Moshi-mapped record covering the trade between a buyer and a seller:
 * order status from each side, Steam accounts, friend confirmation, delivery, and the deposit and
 * item payments of both parties. Prices, counts and times arrive as strings, so callers must parse
 * them before doing arithmetic or comparisons.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.Json

data class BuyOrderInfoVO(
    var orderNo: String?=null,
    var orderInternalStatus: String?=null,
    var orderStatusOfBuyer: String?=null,
    var orderStatusOfSeller: String?=null,
    var orderConnectedExpireTime: String?=null,
    var buyerSteamAccount: String?=null,
    var sellerSteamAccount: String?=null,
    var sellerDeliverAuditResult: String?=null,
    var orderCreateTime: String?=null,
    var orderId: String?=null,
    var buyUnitPrice: String?=null,
    var confirmFriendOfSeller: Boolean?=null,
    @Json(name = "confirmFriendOfBuyer")
    var confirmFriend0fBuyer: Boolean?=null,
    var hasSellerReadyDeliver: Boolean?=null,
    var buyCount: String?=null,
    var orderTradeExpireTime: String?=null,
    var orderCancelTime: String?=null,
    var buyTotalAmount: String?=null,
    var sellerUserId: String?=null,
    var sellerUserNickname: String?=null,
    var sellerUserAvatarUrl: String?=null,
    var buyerUserId: String?=null,
    var buyerUserNickname: String?=null,
    var buyerUserAvatarUrl: String?=null,
    var buyerDepositPayStatus: String?=null,
    var buyerDepositPayMethod: String?=null,
    var buyerDepositPayableAmount: String?=null,
    var buyerDepositPayedAmount: String?=null,
    var buyerDepositPaySignature: String?=null,
    var buyerDepositPayTradeNo: String?=null,
    var buyerDepositHasPayed: Boolean?=null,
    var buyerDepositLaunchPayTime: String?=null,
    var buyerDepositPayedTime: String?=null,
    var buyerDepositHasRefunded: Boolean?=null,
    var hasSellerDelivered: Boolean?=null,
    var buyerItemPayableAmount: String?=null,
    var buyerItemHasPayed: Boolean?=null,
    var buyerItemHasRefunded: Boolean?=null,
    var targetItemId: String?=null,
    var itemName: String?=null,
    var itemPicUrl: String?=null,
    var itemTags: List<String>?=null,
    var buyerItemPayStatus: String?=null,
    var buyerItemPaySignature: String?=null,
    var isSell: Boolean = false,

    var sellerDepositPayStatus: String?=null,
    var sellerDepositPayMethod: String?=null,
    var sellerDepositPayableAmount: String?=null,
    var sellerDepositPaySignature: String?=null,
    var sellerDepositHasPayed: Boolean?=null,
    var sellerDepositHasRefunded: Boolean?=null,
    var sellerDepositLaunchPayTime: String?=null,

    )
