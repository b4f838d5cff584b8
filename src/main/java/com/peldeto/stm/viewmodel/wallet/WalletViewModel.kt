/*
 * Drives the wallet screen by publishing WalletUiState updates and starting wallet requests in
 * viewModelScope. The init block applies WalletStateReducer so that rate, wallet info and user
 * come from the global state. The three paged loaders share one page counter and the isMore and
 * isLoading flags, so a load of one list also blocks the others until it settles. The
 * withdraw-account and withdrawal actions check the lengths of the name and account before any
 * request starts, and show a toast and return when a check fails.
 */
package com.peldeto.stm.viewmodel.wallet

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.remote.UserRepository
import com.peldeto.stm.data.remote.WalletRepository
import com.peldeto.stm.viewmodel.buy.FlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.launch

class WalletViewModel(
    val globalStateManager: GlobalStateManager,
    val walletRepository: WalletRepository,
    val userRepository: UserRepository,
    ) : BaseViewModel<WalletUiState, Any>() {
    init {
        // This runs the reducer once at construction; the 0.1 rate from createInitialState is then
        // replaced by the configured withdrawHandFeeProportion.
        updateUiState(WalletStateReducer(this, 1))
    }

    fun loadCnyWalletTrade(type:String,account:String,name:String,isRefresh: Boolean = false){
        // A call is dropped rather than queued while isMore or isLoading is set.
        if (!uiState.value.isMore && !uiState.value.isLoading) {
            // For example, with page 3 a normal call requests page 4, while isRefresh requests
            // page 1.
            val page = if (isRefresh) 1 else uiState.value.page + 1
            viewModelScope.launch {
                getPageCNYWalletTradeOfSelf(page, type, account, name, isRefresh = isRefresh)
            }
        }
    }

    fun loadUserCnyWallet() {
        viewModelScope.launch { getUserCNYWalletOfSelf() }
    }

    fun loadWithdrawalTrades(isRefresh: Boolean = false) {
        if (!uiState.value.isMore && !uiState.value.isLoading) {
            // This uses the same page field as the trade and recharge loaders, so the page number
            // carries over between lists.
            val page = if (isRefresh) 1 else uiState.value.page + 1
            viewModelScope.launch {
                getPageWithdrawalTradeOfSelf(
                    page,
                    "WITHDRAW",
                    null,
                    null,
                    isRefresh = isRefresh
                )
            }
        }
    }

    fun modifyWithdrawInfo(
        name: String,
        code: String
    ) {
        // Names of 2 to 8 characters pass; for example, "Li" passes and a 9-character name is
        // rejected.
        if (name.length < 2 || name.length >= 9) {
            GlobalUiBus.showToast("请输入正确的姓名")
            return
        }
        // Account codes must be 6 to 50 characters long.
        if (code.length < 6 || code.length >= 51) {
            GlobalUiBus.showToast("请输入合规的账号")
            return
        }
        viewModelScope.launch {
            modifyUserWithdrawInfoOfSelf(name, code)
        }
    }

    fun launchWithdraw(amount: String, name: String, code: String) {
        // Only the name length is checked here, with the same 2 to 8 window; amount and code are
        // forwarded unchanged.
        if (name.length < 2 || name.length >= 9) {
            GlobalUiBus.showToast("请先绑定提现账号")
            return
        }
        viewModelScope.launch {
            launchCNYWalletWithdrawOfSelf(amount, name, code)
        }
    }

    fun loadRechargeTrades(isRefresh: Boolean = false) {
        if (!uiState.value.isMore && !uiState.value.isLoading) {
            val page = if (isRefresh) 1 else uiState.value.page + 1
            viewModelScope.launch {
                getPageRechargeTradeOfSelf(page, "RECHARGE", null, null, isRefresh = isRefresh)
            }
        }
    }

    /**
     * No guard or validation runs here; each call starts a new coroutine.
     */
    fun recharge(activity: Activity, price: String, pay: String) {
        viewModelScope.launch {
            onRecharge(activity, price, pay)
        }
    }

    override fun createInitialState(): WalletUiState {
        return WalletUiState(
            isLoading = false,
            isMore = false,
            isEnd = false,
            page = 1,
            walletRecord = emptyList(),
            withdrawal = emptyList(),
            recharge = emptyList(),
            rate = 0.1,
            walletInfo = WalletInfo(),
            userInfo = null,
        )
    }

    override fun setLoading(isLoading: Boolean) {
        // Loading is toggled through the shared FlagStateUpdater rather than by copying isLoading
        // here.
        updateUiState(FlagStateUpdater(8, isLoading))
    }


}
