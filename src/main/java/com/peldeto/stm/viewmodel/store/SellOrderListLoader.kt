/*
 * Requests one page of sell orders and updates UI state. It then passes each emitted result, with
 * the page and refresh flag, to the view model.
 */
package com.peldeto.stm.viewmodel.store

import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class SellOrderListLoader(
    private val viewModel: StoreViewModel,
    private val nextPage: Int,
    private val status: String,
    private val isRefresh: Boolean
) {
    suspend fun load() {
        // "ALL" maps to null, so no status filter is passed.
        val sellOrderList = viewModel.storeRepository.getSellOrderList(page = nextPage, orderStatus = if (status == "ALL") null else status)
        viewModel.updateUiState(DualFlagStateUpdater(10, isRefresh, true))
        sellOrderList
            .onEach { viewModel.handleSellOrderListResult(it, isRefresh, nextPage) }
            .collect()
    }
}
