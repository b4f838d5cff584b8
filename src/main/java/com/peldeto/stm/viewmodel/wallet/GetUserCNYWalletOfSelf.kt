/*
 * Fetches the user's own CNY wallet details and, on success, passes the data to WalletInfoReducer
 * with the value 2 through updateUiState. Failures are ignored, so the current UI state stays as
 * it was, and no loading indicator is shown.
 */
package com.peldeto.stm.viewmodel.wallet

import androidx.lifecycle.viewModelScope
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.person.WalletInfoReducer
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun WalletViewModel.getUserCNYWalletOfSelf() {
    viewModelScope.launch {
        userRepository.getUserCNYWalletOfSelf().onEach { state ->
            when (state) {
                is NetworkResult.Success -> {
                    updateUiState(WalletInfoReducer(state.data, 2))
                }

                is NetworkResult.Failure -> {
                }
            }
        }.collect()
    }
}
