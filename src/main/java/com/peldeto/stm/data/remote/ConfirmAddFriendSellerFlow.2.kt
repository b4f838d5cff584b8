package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ConfirmAddFriendSellerFlow(
    private val repository: StoreRepository,
    private val orderID: String,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Runs the request on dispatcher, then emits after withContext returns, so values reach
     * collector in the caller's context, as Flow requires.
     */
    suspend fun collectInto(collector: FlowCollector<NetworkResult<*>>) {
        withContext(dispatcher) {
            confirmAddFriendSellerRequest(
                repository = repository,
                orderID = orderID,
            )
        }.let { requestResult ->
            when (requestResult) {
                is NetworkResult.Failure -> {
                    collector.emit(requestResult)
                }

                is NetworkResult.Success -> {
                    // A Failure is forwarded unchanged; only a Success has its envelope converted
                    // through toResult.
                    collector.emit(requestResult.data.toResult())
                }
            }
        }
    }
}
