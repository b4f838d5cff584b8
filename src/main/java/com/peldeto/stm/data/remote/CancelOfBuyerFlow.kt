/*
 * Wraps the buyer cancel call for one order in a cold Flow that emits a single NetworkResult each
 * time it is collected.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** 买家取消订单（body `{ "orderId" }`）。 */
internal fun BuyRepository.cancelOfBuyerFlow(
  dispatcher: CoroutineDispatcher,
  orderId: String,
): Flow<NetworkResult<Any>> = flow {
  // The request runs on dispatcher, but emit stays outside withContext, because a Flow may not
  // emit from another context.
  when (val r = withContext(dispatcher) { cancelOfBuyerCall(orderId) }) {
    is NetworkResult.Success -> emit(r.data.toResult())
    is NetworkResult.Failure -> emit(r)
  }
}
