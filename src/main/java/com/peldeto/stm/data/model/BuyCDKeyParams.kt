/*
 * Groups three optional, nullable values describing a CD-key purchase.
 */
package com.peldeto.stm.data.model

data class BuyCDKeyParams(
    val sellCdkeyId: String? = null,
    val buyerCdkeyPayMethod: String? = null,
    val deliveryMethod: String? = null
)
