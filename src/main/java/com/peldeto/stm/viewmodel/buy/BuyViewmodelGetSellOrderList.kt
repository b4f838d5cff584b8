/*
 * Loads one page of selling orders: it marks list 2 as loading, collects the repository flow,
 * stores each successful page in UI state as list index 1, and then clears the flag.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun BuyViewModel.getSellOrderList(
    nextPage: Int,
    status: String?,
    isRefresh: Boolean
) {
    // "ALL" 表示不按状态筛选
    val dataFlow = repository.getSellOrderList(nextPage, if (status == "ALL") null else status)
    // 标记列表 2 为加载中
    updateUiState(DualFlagStateUpdater(2, isRefresh, true))
    // collect() suspends until the flow completes, and every emission clears the loading flag, so
    // a Failure only ends loading and leaves the list as it was.
    dataFlow.onEach { result ->
        when (result) {
            is NetworkResult.Success -> {
                // index=1 对应卖出订单列表
                updateUiState(
                    BuyListState(isRefresh, result.data, nextPage, 1)
                )
            }
            is NetworkResult.Failure -> {
                // 失败时不做额外处理
            }
        }
        // 更新加载状态为false
        updateUiState(DualFlagStateUpdater(2, isRefresh, false))
    }.collect()
}
