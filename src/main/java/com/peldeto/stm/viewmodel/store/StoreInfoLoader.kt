/*
 * Collects the store request's results and copies each successful store payload into the view
 * model's UI state; load suspends until the flow completes.
 */
package com.peldeto.stm.viewmodel.store

import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class StoreInfoLoader(private val viewModel: StoreViewModel) {
    suspend fun load() {
        viewModel.storeRepository.getStore().onEach {
            when (it) {
                // Failures are read but otherwise ignored
                is NetworkResult.Failure -> it.error
                is NetworkResult.Success -> viewModel.updateUiState { copy(storeInfo = it.data) }
            }
        }.collect()
    }
}
