/*
 * Carries a buy request's price, quantity, buyer account and target item, each as a nullable
 * string defaulting to null.
 */
package com.peldeto.stm.data.model

data class BuyJewelryParams (
    var canceledTime: String? = null,
    var completedTime: String? = null,
    var buyUnitPrice: String? = null, // 价格
    var buyCount: String? = null, // 数量
    var buyerSteamAccount: String? = null, // steam id
    var buyerDepositPayMethod: String? = null,
    var targetItemId: String? = null,// 饰品id
)
