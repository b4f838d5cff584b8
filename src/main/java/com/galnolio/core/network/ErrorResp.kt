/*
 * Error details of an envelope; both fields may be absent.
 */
package com.galnolio.core.network

data class ErrorResp(
    val message: String? = null,
    val code: String? = null
)
