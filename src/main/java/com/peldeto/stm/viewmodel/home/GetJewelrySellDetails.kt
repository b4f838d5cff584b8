/*
 * Fetches the pending-sale record for one item and stores it as sellItemDetail on success. A
 * failure leaves the previous value in place, is not logged and changes no loading state.
 */
package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 查询首饰待出售信息
 */
internal suspend fun HomeViewModel.getJewelrySellDetails(targetItemId: String) {
    jewelryRepository.getJewelrySellDetails(targetItemId)
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState { copy(sellItemDetail = result.data) }
                }
                is NetworkResult.Failure -> {

                }
            }

        }
        .collect()
}
