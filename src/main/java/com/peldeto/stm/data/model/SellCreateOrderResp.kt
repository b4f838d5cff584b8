/*
 * Result of creating an order: the item, the buyer account, seller and buyer deposit signatures
 * and the buyer payment method, all nullable.
 */
package com.peldeto.stm.data.model

data class SellCreateOrderResp(
    var sellItemId: String?= null,
    var buyerSteamAccount: String?= null,
    var sellerDepositPaySignature:String? = null,
    /** 付款签名 */
    var buyerDepositPaySignature: String? = null,
    /** 买家支付方式 */
    var buyerPayMethod: String? = null,
)
