/*
 * Wraps a buying-info request for one id in a cold flow that re-runs on each collection and emits
 * a single NetworkResult.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.BuyingInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun BuyRepository.getBuyingJewelryIngoFlow(
    dispatcher: CoroutineDispatcher,
   id:String
): Flow<NetworkResult<BuyingInfoVO>> = flow {
    // Only the request switches to the dispatcher; emit stays outside withContext because a flow
    // may not emit from another context.
    when (val result = withContext(dispatcher) { getBuyingJewelryIngoRequest(this@getBuyingJewelryIngoFlow, id) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
