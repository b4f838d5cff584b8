/*
 * Fetches one page of the user's own trades through the same repository call and "TRADE_SUCCEED"
 * value, then writes the result into UI state. Flag updates tagged 12 bracket the request: the
 * flag is set before collecting and cleared after each emitted result. Success data is reduced
 * with nextPage and 10, and failures only reach the debug log.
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

fun WalletViewModel.getPageRechargeTradeOfSelf(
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
        updateUiState(DualFlagStateUpdater(12, isRefresh, true))
        flow.onEach { state ->
            when (state) {
                is NetworkResult.Success -> {
                    updateUiState(PagedContentReducer(isRefresh, state.data, nextPage, 10))
                }

                is NetworkResult.Failure -> {
                    Logger.d("请求失败=" + state.error.toUserMessage())
                }
            }
            // This runs after both branches, so the flag set before collection is cleared whether
            // the page loaded or failed.
            updateUiState(DualFlagStateUpdater(12, isRefresh, false))
        }.collect()
    }
}
