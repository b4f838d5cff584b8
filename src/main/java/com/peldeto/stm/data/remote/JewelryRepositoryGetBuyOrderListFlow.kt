/*
 * Wraps the buy-order list request in a cold flow: each collection runs getBuyOrderList on the
 * given dispatcher and emits one result.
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

fun JewelryRepository.getBuyOrderListFlow(
    dispatcher: CoroutineDispatcher,
    status: String,
    page: Int,
): Flow<NetworkResult<PageEnvelope<SellOrderInfoVO>>> =
    flow {
        // Only the call moves to the dispatcher; emit stays in the collector's context, as flow
        // requires.
        val result =
            withContext(dispatcher) {
                getBuyOrderList(status, page)
            }
        // Success data is converted by toResult; a Failure is emitted unchanged.
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }
