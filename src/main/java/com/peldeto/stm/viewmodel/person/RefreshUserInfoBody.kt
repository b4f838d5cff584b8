/*
 * Fetches the user's info and updates UI state through PersonDataReducer when a success carries
 * non-null data. A null payload or a failure leaves the state unchanged.
 */
package com.peldeto.stm.viewmodel.person

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun PersonViewModel.refreshUserInfoBody() {
    repository.getUserInfo()
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    result.data?.let { updateUiState(PersonDataReducer(it, 0)) }
                }

                is NetworkResult.Failure -> {
                }
            }
        }.collect()
}
