/*
 * Runs an envelope call through safeApiCall with the given dispatcher and emits the outcome to
 * this collector as a NetworkResult<Unit>.
 */
package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun <T> FlowCollector<NetworkResult<Unit>>.emitEnvelopeUnitCall(
    dispatcher: CoroutineDispatcher,
    block: suspend () -> ApiEnvelope<T>,
) {
    val result = safeApiCall(dispatcher, block)
    // Failures pass through unchanged, and only a success is reshaped.
    when (result) {
        is NetworkResult.Success -> emit(result.data.toUnitResult())
        is NetworkResult.Failure -> emit(result)
    }
}
