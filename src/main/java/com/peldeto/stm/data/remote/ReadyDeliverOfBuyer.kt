/*
 * Runs ReadyDeliverOfBuyerFetch for one order on the given dispatcher, then emits into the
 * collector either toResult's mapping of the returned envelope or the failure unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<*>>.readyDeliverOfBuyer(
    dispatcher: CoroutineDispatcher, 
    orderId: String, 
    repository: BuyRepository
) {
    // Only the fetch runs on dispatcher; emit runs after withContext returns, so the flow stays in
    // its collector's context.
    val e = withContext(dispatcher) { ReadyDeliverOfBuyerFetch(orderId, repository)() }
    when (e) {
        is NetworkResult.Success<*> -> this.emit(toResult(e.data as ApiEnvelope<*>))
        is NetworkResult.Failure -> this.emit(e)
    }
}
