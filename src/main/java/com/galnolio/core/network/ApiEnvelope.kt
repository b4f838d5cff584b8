/*
 * Generic response wrapper: success flag, message, error details and typed payload.
 */
package com.galnolio.core.network

data class ApiEnvelope<T>(
    val isSuccess: Boolean? = null,
    val message: String? = null,
    val error: ErrorResp? = null,
    val data: T? = null,
)
