package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun <T> FlowCollector<NetworkResult<Unit>>.emitPageCall(
    dispatcher: CoroutineDispatcher,
    block: suspend () -> ApiEnvelope<T>,
) {
    // Emit stays outside withContext so the collector's context is kept, as Flow requires.
    val result = withContext(dispatcher) { safeApiCall(block) }
    when (result) {
        is NetworkResult.Success -> emit(toPageResult(result.data))
        is NetworkResult.Failure -> emit(result)
    }
}
