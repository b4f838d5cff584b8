/*
 * Applies a fetched page of the user's sell orders to UI state. Unlike the collect functions, it
 * receives the result directly, so the caller makes the request.
 */
package com.peldeto.stm.viewmodel.store

import com.peldeto.stm.viewmodel.updateUiState
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.buy.PagedContentReducer

/** 处理查询我售卖的订单结果 */
internal suspend fun StoreViewModel.handleSellOrderListResult(result: NetworkResult<PageEnvelope<SellOrderInfoVO>>, isRefresh: Boolean, nextPage: Int) {
    when (result) {
        is NetworkResult.Success -> updateUiState(PagedContentReducer(isRefresh, result.data, nextPage, 8))
        is NetworkResult.Failure -> result.error
    }
    // Applied for both outcomes, so the pending state is cleared even on failure.
    updateUiState(DualFlagStateUpdater(10, isRefresh, false))
}
