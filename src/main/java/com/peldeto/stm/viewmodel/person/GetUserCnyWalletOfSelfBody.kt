/*
 * Loads the current user's CNY wallet. Each successful result is pushed into UI state through
 * WalletInfoReducer, and failures leave the state unchanged.
 */
package com.peldeto.stm.viewmodel.person

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun PersonViewModel.getUserCnyWalletOfSelfBody() {
    repository.getUserCNYWalletOfSelf()
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState(WalletInfoReducer(result.data, 0))
                }

                is NetworkResult.Failure -> {

                }
            }
        }.collect()
}
