/*
 * Collects the user info request and reduces each successful payload into the store view model's
 * UI state, suspending until the flow completes.
 */
package com.peldeto.stm.viewmodel.store

import com.peldeto.stm.viewmodel.updateUiState
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.person.PersonDataReducer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class UserCnyWalletLoader(
    private val viewModel: StoreViewModel
) {
    suspend fun load() {
        viewModel.userRepository.getUserInfo()
            .onEach {
                when (it) {
                    // Failures are read but otherwise ignored
                    is NetworkResult.Failure -> it.error
                    is NetworkResult.Success ->
                        it.data?.let { data -> viewModel.updateUiState(PersonDataReducer(data, 1)) }
                }
            }.collect()
    }
}
