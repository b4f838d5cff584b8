/*
 * Fetches the caller's own sell items on the given dispatcher and sends the outcome to the
 * collector. Failures are emitted unchanged, and successes are emitted after toResult converts the
 * envelope.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.ReqJewelryParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class GetPageSellItemOfSelfFlow(
    private val repository: StoreRepository,
    private val params: ReqJewelryParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun collectInto(collector: FlowCollector<NetworkResult<*>>) {
        // Only the request runs on the dispatcher. Emit is called after withContext returns, so
        // emission stays in the collector's own context.
        withContext(dispatcher) {
            GetPageSellItemOfSelfRequest(
                service = repository.service,
                params = params,
            ).execute()
        }.let { requestResult ->
            when (requestResult) {
                is NetworkResult.Failure -> {
                    collector.emit(requestResult)
                }

                is NetworkResult.Success -> {
                    collector.emit(requestResult.data.toResult())
                }
            }
        }
    }
}
