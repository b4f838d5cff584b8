/*
 * Loads one page of cdkeys in the view model's scope. It applies DualFlagStateUpdater with true
 * before collecting, merges each successful page into the state through PagedContentReducer, then
 * applies it with false.
 */
package com.peldeto.stm.viewmodel.cdkey

import androidx.lifecycle.viewModelScope
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.buy.PagedContentReducer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * cdkey 列表 collect
 */
internal fun CDKeyViewModel.getPageCDKey(nextPage: Int, isRefresh: Boolean) = viewModelScope.launch {
    val pageCDKey = cdKeyRepository.getPageCDKey(nextPage)
    updateUiState(DualFlagStateUpdater(3, isRefresh, true))
    pageCDKey.onEach { result ->
        when (result) {
            is NetworkResult.Success -> updateUiState(
                PagedContentReducer(isRefresh, result.data, nextPage, 1)
            )

            is NetworkResult.Failure -> result.error
        }
        // Runs after both success and failure, so the true value set before collecting is turned
        // back to false either way.
        updateUiState(DualFlagStateUpdater(3, isRefresh, false))
    }.collect()
}
