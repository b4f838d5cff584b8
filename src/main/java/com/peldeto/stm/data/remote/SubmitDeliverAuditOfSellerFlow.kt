/*
 * Runs the seller's deliver-audit submission for an order and file path on a given dispatcher and
 * exposes the outcome as a cold Flow of NetworkResult.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun StoreRepository.submitDeliverAuditOfSellerFlow(
    dispatcher: CoroutineDispatcher,
    orderID: String,
    filePath: String,
): Flow<NetworkResult<Any>> = flow {
    // Only the call switches to dispatcher, so emit stays in the collector's context; successful
    // data goes through toResult and failures are emitted unchanged.
    when (val r = withContext(dispatcher) { submitDeliverAuditOfSellerCall(orderID, filePath, this@submitDeliverAuditOfSellerFlow) }) {
        is NetworkResult.Success -> emit(r.data.toResult())
        is NetworkResult.Failure -> emit(r)
    }
}
