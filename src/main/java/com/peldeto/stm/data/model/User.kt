/*
 * Immutable user record with a Long id, name, email and username.
 */
package com.peldeto.stm.data.model

data class User(
    val id: Long,
    val name: String,
    val email: String,
    val username: String
)
