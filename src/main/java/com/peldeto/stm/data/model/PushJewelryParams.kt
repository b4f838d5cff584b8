/*
 * Holds sell listing inputs, including unit price and count, as nullable strings defaulting to
 * null.
 */
package com.peldeto.stm.data.model

data class PushJewelryParams(
    var sellUnitPrice: String? = null,
    var sellCount: String? = null,
    var sellerSteamAccount: String? = null,
    var sellerDepositPayMethod: String? = null,
    var targetItemId: String? = null,
)
