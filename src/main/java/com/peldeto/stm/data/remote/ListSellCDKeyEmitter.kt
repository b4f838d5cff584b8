package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CDKeySellItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<NetworkResult<List<CDKeySellItem>>>.emitListSellCDKey(
    dispatcher: CoroutineDispatcher,
    params: String,
    repository: CDKeyRepository
) {
    // Only the fetch runs on dispatcher. Emitting inside withContext would break Flow's
    // context-preservation rule and throw.
    when (val r = withContext(dispatcher) { fetchListSellCDKey(params, repository) }) {
        is NetworkResult.Success -> emit(r.data.toResult())
        is NetworkResult.Failure -> emit(r)
    }
}
