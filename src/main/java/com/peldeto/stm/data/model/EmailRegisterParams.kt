/*
 * Carries optional fields for email registration; only token is mutable, so it can be set after
 * the object is built.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailRegisterParams(
    val code: String? = null,
    val email: String? = null,
    val confirmPassword: String? = null,
    val password: String? = null,
    val inviteCode: String? = null,
    var token: String? = null
)
