/*
 * Holds a recharge amount and pay method as mutable nullable strings.
 */
package com.peldeto.stm.data.model

import androidx.annotation.Keep

@Keep
data class RechargeParams(
    // 钱包充值
    var tradeAmount: String? = null,

    // 支付方式
    var payMethod: String? = null
)
