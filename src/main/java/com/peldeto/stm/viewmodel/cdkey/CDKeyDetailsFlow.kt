/*
 * Launches a coroutine in the view model's scope that collects the cdkey details flow for one ID
 * and copies each successful result into cdKeyDetails.
 */
package com.peldeto.stm.viewmodel.cdkey

import androidx.lifecycle.viewModelScope
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * cdkey 详情 collect
 */
internal fun CDKeyViewModel.getCDKeyDetails(cdkeyID: String) = viewModelScope.launch {
    // A failure only reads result.error, so the previous details stay in the UI state.
    cdKeyRepository.getCDKeyDetails(cdkeyID).onEach { result ->
        when (result) {
            is NetworkResult.Success -> updateUiState { copy(cdKeyDetails = result.data) }
            is NetworkResult.Failure -> result.error
        }
    }.collect()
}
