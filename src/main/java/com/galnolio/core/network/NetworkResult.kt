/*
 * Holds either data or a NetworkError; Failure uses Nothing, so it fits any T.
 */
package com.galnolio.core.network

sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Failure(val error: NetworkError) : NetworkResult<Nothing>()
}
