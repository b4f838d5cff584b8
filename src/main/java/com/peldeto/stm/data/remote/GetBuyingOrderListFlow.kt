/*
 * Wraps getBuyingOrderListResult in a cold flow. Each collection fetches the page on the
 * dispatcher, then emits the envelope passed through toResult, or the failure unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.SellOrderInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun BuyRepository.getBuyingOrderListFlow(
    dispatcher: CoroutineDispatcher,
    orderStatus: String?,
    page: Int
): Flow<NetworkResult<ArrayList<SellOrderInfoVO>>> = flow {
    // Emitting happens outside withContext so the flow keeps to its context rule.
    when (val result = withContext(dispatcher) { getBuyingOrderListResult(orderStatus, page) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
