/*
 * Holds app configuration read from JSON; omitted fields fall back to these defaults.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigVO(
    val withdrawHandFeeProportion: Double = 0.1,
    val payDepositProportion: Double = 0.1,
    val wechatContact: String = ""
)
