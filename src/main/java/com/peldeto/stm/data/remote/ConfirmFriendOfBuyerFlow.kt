/*
 * Wraps the repository's confirm-friend-of-buyer call in a cold flow that emits a single
 * NetworkResult each time it is collected.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * [BuyRepository.confirmFriendOfBuyer] 的执行逻辑：在指定调度器上发起请求，成功时将信封转换为结果，失败时原样发出。
 */
fun confirmFriendOfBuyerFlow(
    repository: BuyRepository,
    ioDispatcher: CoroutineDispatcher,
    orderId: String,
): Flow<NetworkResult<Any>> = flow {
    // Only the request runs on ioDispatcher, and emit happens back in the collector's context, as
    // flow requires. A successful envelope goes through toResult, and a Failure passes through
    // unchanged.
    when (val raw = withContext(ioDispatcher) { repository.confirmFriendOfBuyerCall(orderId) }) {
        is NetworkResult.Success -> emit(raw.data.toResult())
        is NetworkResult.Failure -> emit(raw)
    }
}
