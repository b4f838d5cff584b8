/*
 * Exposes the paged buying-jewelry search as a cold flow. getBuyingJewelryRequest does the call
 * and the error mapping, and this function only unwraps the envelope.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.SeekJewelryParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * [BuyRepository.getBuyingJewelry] 的执行逻辑：在指定调度器上发起请求，成功时将信封转换为结果，失败时原样发出。
 */
fun getBuyingJewelryFlow(
    repository: BuyRepository,
    ioDispatcher: CoroutineDispatcher,
    params: SeekJewelryParams,
): Flow<NetworkResult<PageEnvelope<BuyingInfoVO>>> = flow {
    // The request runs again on every collection. A successful page envelope is converted through
    // toResult, and a Failure is emitted as it is.
    when (val raw = withContext(ioDispatcher) { getBuyingJewelryRequest(repository, params) }) {
        is NetworkResult.Success -> emit(raw.data.toResult())
        is NetworkResult.Failure -> emit(raw)
    }
}
