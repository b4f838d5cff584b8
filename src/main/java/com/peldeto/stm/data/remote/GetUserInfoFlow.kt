/*
 * Runs the user-info request in a cold flow on the given dispatcher each time the flow is
 * collected, and emits exactly one NetworkResult.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.PersonData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun UserRepository.getUserInfoFlow(
    dispatcher: CoroutineDispatcher
): Flow<NetworkResult<PersonData?>> = flow {
    // Only the request changes dispatcher; emit stays in the collector's context, as the flow
    // builder requires.
    val result = withContext(dispatcher) { getUserInfoRequest() }
    when (result) {
        is NetworkResult.Success -> {
            emit(result.data.toResult())
        }

        is NetworkResult.Failure -> {
            emit(result)
        }
    }
}
