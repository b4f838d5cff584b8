/*
 * Runs the deliver-audit submission for an order and file on the given dispatcher, then emits
 * either the converted success payload or the failure itself to the collector.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

public suspend fun BuyRepository.submitBuyDeliverAuditOfSellerFlow(
  collector: FlowCollector<Any?>,
  dispatcher: CoroutineDispatcher,
  orderID: String,
  filePath: String,
) {
  val result = withContext(dispatcher) {
    SubmitBuyDeliverAuditCall(orderID, filePath, this@submitBuyDeliverAuditOfSellerFlow)()
  }
  // Emitting happens after withContext returns, back in the collector's own context, as flow
  // emission from a switched context is not allowed.
  when (result) {
    is NetworkResult.Success -> collector.emit(result.data.toResult())
    is NetworkResult.Failure -> collector.emit(result)
  }
}
