/*
 * Loads one page of CD key products through fetchPageCDKey on the given dispatcher and emits it
 * into the flow. A successful envelope is converted with toResult, and failures pass through
 * unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CDKeyProductItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<NetworkResult<PageEnvelope<CDKeyProductItem>>>.emitPageCDKey(
    dispatcher: CoroutineDispatcher,
    page: Int,
    repository: CDKeyRepository
) {
    // The emits stay outside withContext so that emission happens in the collector's context.
    when (val r = withContext(dispatcher) { fetchPageCDKey(page, repository) }) {
        is NetworkResult.Success -> emit(r.data.toResult())
        is NetworkResult.Failure -> emit(r)
    }
}
