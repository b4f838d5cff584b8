/*
 * Pairs an optional email with an optional token, both defaulting to null.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailCodeResult(
    val email: String? = null,
    val token: String? = null
)
