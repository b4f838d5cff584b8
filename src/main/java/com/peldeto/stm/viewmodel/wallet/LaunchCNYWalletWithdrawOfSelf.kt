/*
 * Submits a withdrawal of the given amount from the user's own CNY wallet, always using "ALIPAY"
 * with the supplied name and code. A global loading dialog is shown while the request runs and is
 * hidden after each emitted result.
 */
package com.peldeto.stm.viewmodel.wallet

import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun WalletViewModel.launchCNYWalletWithdrawOfSelf(amount: String, name: String, code: String) {
    viewModelScope.launch {
        val flow = userRepository.launchCNYWalletWithdrawOfSelf(amount, "ALIPAY", name, code)
        GlobalUiBus.showLoading("提交中..")
        flow.onEach { state ->
            when (state) {
                is NetworkResult.Success -> {
                    GlobalUiBus.showToast("提现申请已提交")
                    // On success a toast confirms the request and the current screen is popped. On
                    // failure the user stays here and this code shows no message.
                    Navigator3.pop()

                }

                is NetworkResult.Failure -> {}
            }
            GlobalUiBus.hideLoading()
        }.collect()
    }
}
