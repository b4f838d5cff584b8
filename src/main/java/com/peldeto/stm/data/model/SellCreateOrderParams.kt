/*
 * Input for creating an order: an item id, a buyer account and a deposit payment method, all
 * nullable.
 */
package com.peldeto.stm.data.model

data class SellCreateOrderParams(
        var sellItemId: String? = null,

        var buyerSteamAccount: String? = null,
        /** 交易保证金支付方式 */
        var buyerDepositPayMethod: String? = null,

        )
