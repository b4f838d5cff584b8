/*
 * Builds a cold Flow that, on each collection, runs a feedback upload on the given dispatcher and
 * emits its result once.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.FeedbackUpParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun UserRepository.upFeedbackFlow(
    dispatcher: CoroutineDispatcher,
    params: FeedbackUpParams,
) = flow {
    emit(
        withContext(dispatcher) {
            // Success data goes through toResult; a Failure is emitted unchanged.
            UpFeedbackEnvelopeCall(this@upFeedbackFlow, params)(this).let { result ->
                when (result) {
                    is NetworkResult.Success -> result.data.toResult()
                    is NetworkResult.Failure -> result
                }
            }
        },
    )
}
