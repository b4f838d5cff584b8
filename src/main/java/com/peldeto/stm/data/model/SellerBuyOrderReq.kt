/*
 * Optional fields naming a buy item, a seller account and a deposit payment method.
 */
package com.peldeto.stm.data.model

data class SellerBuyOrderReq(
    var buyItemId: String? = null,
    var sellerSteamAccount: String? = null,
    var sellerDepositPayMethod: String? = null // 卖家保证金支付方式
)
