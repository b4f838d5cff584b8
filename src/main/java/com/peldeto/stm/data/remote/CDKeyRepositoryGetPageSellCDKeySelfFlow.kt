/*
 * Wraps the self-sell CDKEY page fetch, filtered by a game-name search and page number, in a cold
 * Flow that runs the request once each time it is collected.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun CDKeyRepository.getPageSellCDKeySelfFlow(
    dispatcher: CoroutineDispatcher,
    gameNameSearch: String,
    page: Int,
): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> = flow {
    // withContext moves only the fetch onto the dispatcher, and emit stays in the collector's
    // context, as flow requires; Success is unwrapped with toResult, and Failure passes through.
    when (val r = withContext(dispatcher) { fetchPageSellCDKeySelf(gameNameSearch, page, this@getPageSellCDKeySelfFlow) }) {
        is NetworkResult.Success -> emit(r.data.toResult())
        is NetworkResult.Failure -> emit(r)
    }
}
