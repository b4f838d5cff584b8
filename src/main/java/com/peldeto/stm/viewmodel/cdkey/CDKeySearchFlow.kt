/*
 * Runs a cdkey keyword search in the view model's scope, turning loading on before collecting and
 * storing each successful result in cdKeySearchProduct.
 */
package com.peldeto.stm.viewmodel.cdkey

import androidx.lifecycle.viewModelScope
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 搜索 collect
 */
internal fun CDKeyViewModel.getPageSearchCDKey(keyword: String) = viewModelScope.launch {
    val flow = cdKeyRepository.searchCDKey(keyword)
    setLoading(true)
    flow
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> updateUiState { copy(cdKeySearchProduct = result.data) }
                is NetworkResult.Failure -> result.error
            }
            // Loading is cleared after failures as well as successes.
            setLoading(false)
        }.collect()
}
