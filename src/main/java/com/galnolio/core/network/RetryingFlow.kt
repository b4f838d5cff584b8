/*
 * Runs block until it succeeds or retrying stops, then emits one NetworkResult, either the success
 * or the last failure.
 */
package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun <T> FlowCollector<NetworkResult<T>>.emitWithRetries(
    maxRetries: Int,
    retryOn: (NetworkError) -> Boolean,
    initialDelayMillis: Long,
    factor: Double,
    dispatcher: CoroutineDispatcher,
    block: suspend () -> T
) {
    var currentDelay = initialDelayMillis
    var attempts = 0
    while (true) {
        val res: NetworkResult<T> = safeApiCall(dispatcher, block)
        when (res) {
            is NetworkResult.Success -> {
                emit(res)
                return
            }
            is NetworkResult.Failure -> {
                attempts += 1
                val err = res.error
                // There are at most maxRetries + 1 calls; for example, with maxRetries 2, the
                // third failure makes attempts 3 and it is emitted.
                if (attempts > maxRetries || !retryOn(err)) {
                    emit(res)
                    return
                }
                delay(currentDelay)
                // The wait grows by factor each time, so 100 with factor 2 gives waits of 100 then
                // 200; the floor of 1 keeps a zero or shrinking delay positive.
                currentDelay =
                    (currentDelay * factor).toLong().coerceAtLeast(1L)
            }
        }
    }
}
