/*
 * Runs one seller order page fetch on the injected dispatcher, then emits its outcome to the
 * supplied flow collector.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.SellOrderInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SellOrderListFlow internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val orderStatus: String?,
    private val page: Int,
    private val repository: BuyRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<NetworkResult<ArrayList<SellOrderInfoVO>>>,
    ) {
        // Only the fetch runs on the dispatcher. The emit happens after withContext returns, back
        // in the collector's own context, as flow emission requires.
        val result = withContext(dispatcher) {
            SellOrderListFetch(
                orderStatus = orderStatus,
                page = page,
                repository = repository,
            )()
        }
        /* 成功时把 envelope 转成结果再发出；失败直接透传。 */
        when (result) {
            is NetworkResult.Success -> collector.emit(result.data.toResult())
            is NetworkResult.Failure -> collector.emit(result)
        }
    }
}
