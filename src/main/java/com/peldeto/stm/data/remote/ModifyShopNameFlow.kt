/*
 * Wraps the shop-name request in a cold flow that runs it on the given dispatcher and emits one
 * result each time the flow is collected.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun StoreRepository.modifyShopNameFlow(shopName: String, io: kotlinx.coroutines.CoroutineDispatcher): Flow<NetworkResult<Any?>> = flow {
    val res = withContext(io) { modifyShopNameRequest(shopName) }
    // A Success is unwrapped through toResult, and a Failure is emitted unchanged.
    when (res) {
        is NetworkResult.Success -> emit(res.data.toResult())
        is NetworkResult.Failure -> emit(res)
    }
}
