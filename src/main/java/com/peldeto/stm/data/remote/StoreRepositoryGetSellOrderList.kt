/*
 * Fetches one page of sell orders, optionally filtered by status, as a cold flow that requests
 * only when collected.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.SellOrderInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** 获取销售订单列表 */
fun StoreRepository.getSellOrderList(
    dispatcher: CoroutineDispatcher,
    orderStatus: String? = null,
    page: Int,
): Flow<NetworkResult<PageEnvelope<SellOrderInfoVO>>> = flow {
    // Only the request runs on dispatcher; emit stays outside withContext, since flow forbids
    // emitting from another context.
    when (val result = withContext(dispatcher) { GetSellOrderListRequest(service, orderStatus, page).execute() }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
