/*
 * Loads one page of the buyer's order list and merges it into the view model's UI state. All state
 * changes go through updateUiState with updater objects. A DualFlagStateUpdater marks the request
 * as started before collection and as finished after each emitted state. On success a
 * PagedContentReducer merges the page data, while a failure is only logged and leaves the list
 * unchanged.
 */
package com.peldeto.stm.viewmodel.order

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.buy.PagedContentReducer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class GetBuyOrderListTask(
    private val viewModel: OrderViewModel,
    private val status: String?,
    private val nextPage: Int,
    private val isRefresh: Boolean
) {
    suspend operator fun invoke() {
        // "ALL" is sent as no status filter
        val result = viewModel.jewelryRepository.getBuyOrderList(
            status?.takeIf { it != "ALL" }, nextPage
        )
        viewModel.updateUiState(
            DualFlagStateUpdater(
                8, isRefresh, true
            )
        )
        result
            .onEach { state ->
                when (state) {
                    is NetworkResult.Success -> {
                        val data = state.data
                        // Receives isRefresh and nextPage together with the page data, so the
                        // reducer decides how the new page joins what is already shown.
                        viewModel.updateUiState(
                            PagedContentReducer(isRefresh, data, nextPage, 6)
                        )
                    }

                    is NetworkResult.Failure -> {
                        val error = state.error
                        Logger.d("请求失败=${error.toUserMessage()}")
                    }
                }
                viewModel.updateUiState(
                    DualFlagStateUpdater(
                        8, isRefresh, false
                    )
                )
            }
            .collect()
    }
}
