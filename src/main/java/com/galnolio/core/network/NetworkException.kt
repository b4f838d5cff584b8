/*
 * Lets a NetworkError be thrown; the message comes from its cause, else null.
 */
package com.galnolio.core.network

class NetworkException(
    val networkError: NetworkError
) : Exception(networkError.cause?.message)
