/*
 * Sorts request failures into a closed set of HTTP status, business-code, transport, parsing and
 * other errors.
 */
package com.galnolio.core.network

sealed class NetworkError(open val cause: Throwable? = null) {
    data class Http(val code: Int, val message: String?, val body: String? = null, override val cause: Throwable? = null) : NetworkError(cause)
    /**
     * Business passes null to the base, so it never carries a cause.
     */
    data class Business(val code: String?, val message: String?, val raw: String? = null) : NetworkError(null)
    data class Network(override val cause: Throwable) : NetworkError(cause)
    data class Serialization(override val cause: Throwable) : NetworkError(cause)
    data class Unknown(override val cause: Throwable?) : NetworkError(cause)
}
