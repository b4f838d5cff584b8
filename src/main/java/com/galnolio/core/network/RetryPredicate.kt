package com.galnolio.core.network

// Retries on connectivity failures and on server-side (5xx) HTTP errors.
object RetryPredicate : (NetworkError) -> Boolean {
    /**
     * Client (4xx), Serialization and Unknown errors return false and fail immediately.
     */
    override fun invoke(err: NetworkError): Boolean =
        err is NetworkError.Network || (err is NetworkError.Http && err.code >= 500)
}
