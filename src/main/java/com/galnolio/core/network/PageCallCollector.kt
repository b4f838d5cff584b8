/*
 * Runs a paged envelope call through safeApiCall with the given dispatcher and emits the outcome
 * to this collector as a NetworkResult<PageEnvelope<T>>.
 */
package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun <T> FlowCollector<NetworkResult<PageEnvelope<T>>>.emitPageCall(
    dispatcher: CoroutineDispatcher,
    block: suspend () -> ApiEnvelope<PageEnvelope<T>>,
) {
    val result = safeApiCall(dispatcher, block)
    // A success is unwrapped by toPageResult, and a failure is emitted as is.
    when (result) {
        is NetworkResult.Success -> emit(result.data.toPageResult())
        is NetworkResult.Failure -> emit(result)
    }
}
