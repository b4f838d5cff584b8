/*
 * Holds the seven optional string fields of a WeChat Pay payment request. Each field defaults to
 * null and can be reassigned.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WechatPayInfo(
    var appId: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var packageValue: String? = null,
    var nonceStr: String? = null,
    var timeStamp: String? = null,
    var sign: String? = null
)
