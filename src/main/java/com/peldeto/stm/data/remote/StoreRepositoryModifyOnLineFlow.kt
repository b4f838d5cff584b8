package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Runs the online switch request on [dispatcher] and emits one result:
 * the envelope mapped to a result on success, or the failure as it is.
 */
internal fun StoreRepository.modifyOnLineFlow(
    dispatcher: CoroutineDispatcher,
    onLine: Boolean
): Flow<NetworkResult<Any>> = flow {
    // Only the call moves to dispatcher; emit stays in the collector's context, because emitting
    // from inside withContext would break the flow's context rule.
    when (val result = withContext(dispatcher) { modifyOnLineCall(onLine) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
