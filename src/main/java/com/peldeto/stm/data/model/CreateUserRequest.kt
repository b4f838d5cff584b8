/*
 * Request body with three required strings: name, email and username.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUserRequest(
    val name: String,
    val email: String,
    val username: String
)
