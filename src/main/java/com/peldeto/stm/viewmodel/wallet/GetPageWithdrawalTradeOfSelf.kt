/*
 * Requests one page of the user's own trades for a status and time window and writes the outcome
 * into UI state. Flag updates tagged 13 are set before collection and cleared after each result.
 * Success data goes to the paged reducer with nextPage and 11, and failures are only logged.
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

fun WalletViewModel.getPageWithdrawalTradeOfSelf(
    nextPage: Int,
    status: String?,
    startTime: String?,
    endTime: String?,
    isRefresh: Boolean,
) {
    viewModelScope.launch {
        // Only four arguments are given here; the sibling loaders also pass "TRADE_SUCCEED", and
        // this one does not. "ALL" still becomes null.
        val flow = walletRepository.getPageCNYWalletTradeOfSelf(
            nextPage,
            if (status == "ALL") null else status,
            startTime,
            endTime,
        )
        updateUiState(DualFlagStateUpdater(13, isRefresh, true))
        flow.onEach { state ->
            when (state) {
                is NetworkResult.Success -> {
                    updateUiState(PagedContentReducer(isRefresh, state.data, nextPage, 11))
                }

                is NetworkResult.Failure -> {
                    Logger.d("请求失败=" + state.error.toUserMessage())
                }
            }
            updateUiState(DualFlagStateUpdater(13, isRefresh, false))
        }.collect()
    }
}
