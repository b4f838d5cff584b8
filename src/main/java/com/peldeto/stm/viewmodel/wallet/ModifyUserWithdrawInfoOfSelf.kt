/*
 * Saves the user's withdrawal name and code, using the view model's own setLoading state instead
 * of the global dialog. Loading is set to true once the flow is obtained and to false after each
 * result; only success shows a toast.
 */
package com.peldeto.stm.viewmodel.wallet

import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun WalletViewModel.modifyUserWithdrawInfoOfSelf(name: String, code: String) {
    viewModelScope.launch {
        val flow = userRepository.modifyUserWithdrawInfoOfSelf(name, code)
        setLoading(true)
        flow.onEach { state ->
            when (state) {
                is NetworkResult.Success -> {
                    GlobalUiBus.showToast("绑定成功")
                }

                is NetworkResult.Failure -> {}
            }
            setLoading(false)
        }.collect()
    }
}
