/*
 * Exposes the buyer-side order page as a cold Flow: each collection runs
 * getPageSellCdkeyOrderOfBuyerCall on the supplied dispatcher and emits one NetworkResult.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.SellCDKeyOrderParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun CDKeyRepository.getPageSellCdkeyOrderOfBuyerFlow(
    dispatcher: CoroutineDispatcher,
    params: SellCDKeyOrderParams,
): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> = flow {
    // Only Success is unwrapped from its ApiEnvelope via toResult; a Failure is emitted unchanged,
    // so callers see one result type for both paths.
    when (val r = withContext(dispatcher) { getPageSellCdkeyOrderOfBuyerCall(params) }) {
        is NetworkResult.Success -> emit(r.data.toResult())
        is NetworkResult.Failure -> emit(r)
    }
}
