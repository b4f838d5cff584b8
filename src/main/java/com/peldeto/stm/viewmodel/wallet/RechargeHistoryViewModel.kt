/*
 * Pages through the user's successful recharge records. loadInitial, refresh and loadMore all
 * funnel into load, which requests one page from WalletRepository and folds each emitted result
 * into WalletRecordUiState.
 */
package com.peldeto.stm.viewmodel.wallet

import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.WalletRecordItem
import com.peldeto.stm.data.remote.WalletRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Snapshot of the recharge history screen.
 */
data class WalletRecordUiState(
    val items: List<WalletRecordItem> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val noMoreData: Boolean = false,
    val page: Int = 0,
    val userInfo: UserInfo? = null,
)

// 充值记录ViewModel
class RechargeHistoryViewModel(
    val globalStateManager: GlobalStateManager,
    val walletRepository: WalletRepository,
) : BaseViewModel<WalletRecordUiState, Any>() {

    override fun createInitialState() = WalletRecordUiState()

    init {
        // Takes a one-time snapshot of the user from GlobalStateManager; later changes to it are
        // not followed here.
        updateUiState { copy(userInfo = globalStateManager.userInfo.value) }
    }

    // 首次进入页面时加载第一页，已有数据时不重复加载。
    fun loadInitial() {
        if (uiState.value.items.isEmpty()) load(1)
    }

    fun refresh() = load(1)

    fun loadMore() {
        // Stops once the last page is reached or while a load-more is running.
        if (uiState.value.noMoreData || uiState.value.isLoadingMore) return
        load(uiState.value.page + 1)
    }

    private fun load(page: Int) {
        // Any running load, whether of the first page or a later one, blocks a new one, because
        // load sets isLoading in both cases.
        if (uiState.value.isLoading) return
        val isRefresh = page == 1
        updateUiState { copy(isLoading = true, isLoadingMore = !isRefresh) }
        viewModelScope.launch {
            walletRepository.getPageCNYWalletTradeOfSelf(page, "RECHARGE", null, null, "TRADE_SUCCEED").onEach { state ->
                when (state) {
                    is NetworkResult.Success -> updateUiState {
                        // Page 1 replaces the list and later pages append to it. noMoreData takes
                        // the server's last flag, and an empty page when that flag is null; for
                        // example, last = null with 0 items sets it.
                        copy(
                            items = if (isRefresh) state.data.content else items + state.data.content,
                            page = page,
                            noMoreData = state.data.last ?: state.data.content.isEmpty(),
                        )
                    }

                    is NetworkResult.Failure -> Logger.d("请求失败=" + state.error.toUserMessage())
                }
                // Clears both flags after every emission, success or failure, so a failed page
                // leaves the list unchanged and can be requested again.
                updateUiState { copy(isLoading = false, isLoadingMore = false) }
            }.collect()
        }
    }
}
