/*
 * Loads one page of the user's own CNY wallet trades for a status and time window, always passing
 * "TRADE_SUCCEED", and feeds the outcome into the view model's UI state. A flag update tagged 11
 * is set before collection and cleared after each result. Successful data goes to a paged reducer
 * with nextPage and 9, and failures are only logged.
 */
package com.peldeto.stm.viewmodel.wallet

import androidx.lifecycle.viewModelScope
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.buy.PagedContentReducer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun WalletViewModel.getPageCNYWalletTradeOfSelf(
    nextPage: Int,
    status: String?,
    startTime: String?,
    endTime: String?,
    isRefresh: Boolean,
) {
    viewModelScope.launch {
        val flow = walletRepository.getPageCNYWalletTradeOfSelf(
            nextPage,
            if (status == "ALL") null else status,
            startTime,
            endTime,
            "TRADE_SUCCEED"
        )
        updateUiState(DualFlagStateUpdater(11, isRefresh, true))
        flow.onEach { state ->
            when (state) {
                is NetworkResult.Success -> {
                    updateUiState(PagedContentReducer(isRefresh, state.data, nextPage, 9))
                }

                is NetworkResult.Failure -> {
                    Logger.d("请求失败=" + state.error.toUserMessage())
                }
            }
            updateUiState(DualFlagStateUpdater(11, isRefresh, false))
        }.collect()
    }
}
