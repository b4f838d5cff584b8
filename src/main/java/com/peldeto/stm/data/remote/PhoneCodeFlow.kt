/*
 * Wraps the phone activation-code request in a cold Flow that emits one result per collection and
 * passes failures through unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.EmailCodeResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun UserRepository.phoneCodeFlow(
    phone: String,
    dispatcher: CoroutineDispatcher,
): Flow<NetworkResult<EmailCodeResult>> = flow {
    // Only the request runs on dispatcher; emit stays outside withContext, since Flow forbids
    // emitting from another context.
    when (val result = withContext(dispatcher) { requestActivateCode(phone) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
