/*
 * Runs JewelrySellListFetch on the given dispatcher and emits exactly one NetworkResult to a flow
 * collector. On success the envelope is unwrapped with toResult, and a failure is forwarded
 * unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.JewelrySellData
import com.peldeto.stm.data.model.ReqJewelryParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class JewelrySellListFlow(
    private val dispatcher: CoroutineDispatcher,
    private val repository: JewelryRepository,
    private val params: ReqJewelryParams
) {
    suspend fun collect(
        collector: FlowCollector<NetworkResult<JewelrySellData>>
    ) {
        val result = withContext(dispatcher) {
            JewelrySellListFetch(
                repository = repository,
                params = params
            ).fetch()
        }
        // Emission happens after withContext returns, so emit runs in the collector's own context
        // rather than on the dispatcher, as flow emission requires.
        when (result) {
            is NetworkResult.Success -> collector.emit(result.data.toResult())
            is NetworkResult.Failure -> collector.emit(result)
        }
    }
}
