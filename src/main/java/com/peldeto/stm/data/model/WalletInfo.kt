/*
 * Wallet identifiers and balances; all properties have defaults, so WalletInfoJsonAdapter can
 * decode objects that omit any key.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletInfo(
    val holderId: String? = null,
    val cnyWalletId: String? = null,
    val walletNo: String? = null,
    val currency: String? = null,
    val totalBalance: Double = 0.0,
    val frozenAmount: Double = 0.0,
    val availableBalance: Double = 0.0
)
