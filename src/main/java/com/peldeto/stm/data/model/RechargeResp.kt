/*
 * Holds a recharge trade id, a pay signature and a nullable WechatPayInfo, with @Keep guarding the
 * class against shrinking.
 */
package com.peldeto.stm.data.model

import androidx.annotation.Keep

@Keep
data class RechargeResp (
    var tradeId: String? = null,
    var walletRechargePaySignature: String? = null,
    var wechatPay: WechatPayInfo? = null
)
