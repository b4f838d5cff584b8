/*
 * Loads one page of buying orders: it marks list 1 as loading, collects the repository flow,
 * stores each successful page in UI state as list index 0, and then clears the flag.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun BuyViewModel.getBuyingOrderList(
    nextPage: Int,
    status: String?,
    isRefresh: Boolean
) {
    // "ALL" 表示不按状态筛选
    val dataFlow = repository.getBuyingOrderList(nextPage, if (status == "ALL") null else status)
    // 标记列表 1 为加载中
    updateUiState(DualFlagStateUpdater(1, isRefresh, true))
    // collect() suspends until the flow completes, and every emission clears the loading flag, so
    // a Failure only ends loading and leaves the list as it was.
    dataFlow.onEach { result ->
        when (result) {
            is NetworkResult.Success -> {
                // index=0 对应买入订单列表
                updateUiState(
                    BuyListState(isRefresh, result.data, nextPage, 0)
                )
            }
            is NetworkResult.Failure -> {
                // 失败时不做额外处理
            }
        }
        // 更新加载状态为false
        updateUiState(DualFlagStateUpdater(1, isRefresh, false))
    }.collect()
}
