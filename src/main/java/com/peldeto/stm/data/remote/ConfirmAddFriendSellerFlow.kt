package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** 买家确认添加卖家（body `{ "orderId" }`）。 */
internal fun BuyRepository.confirmAddFriendSellerFlow(
  dispatcher: CoroutineDispatcher,
  orderId: String,
): Flow<NetworkResult<Any>> = flow {
  // withContext covers only the call, so emit runs in the collector's context. A success is
  // unwrapped from its envelope by toResult; a failure is emitted unchanged.
  when (val r = withContext(dispatcher) { confirmAddFriendSellerCall(orderId) }) {
    is NetworkResult.Success -> emit(r.data.toResult())
    is NetworkResult.Failure -> emit(r)
  }
}
