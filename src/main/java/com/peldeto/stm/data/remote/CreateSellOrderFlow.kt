/*
 * Runs createSellOrderRequest on the given dispatcher inside a cold Flow and emits exactly one
 * NetworkResult per collection.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.SellCreateOrderParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun StoreRepository.onCreateSellOrder(
    dispatcher: CoroutineDispatcher,
    params: SellCreateOrderParams,
    context: Activity
): Flow<NetworkResult<String>> {
    return flow {
        // Only the request moves to the dispatcher; emit stays in the collector's context, since
        // emitting from another context breaks the flow invariant.
        when (val result = withContext(dispatcher) {
            createSellOrderRequest(params, context)
        }) {
            is NetworkResult.Success -> {
                // A successful envelope is passed through toResult, and that outcome is emitted.
                emit(
                    result.data.toResult()
                )
            }

            is NetworkResult.Failure -> {
                // A Failure is emitted unchanged.
                emit(
                    result
                )
            }
        }
    }
}
