package com.peldeto.stm.viewmodel.cdkey

import androidx.lifecycle.viewModelScope
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 待购买的cdkey collect
 */
internal fun CDKeyViewModel.getListSellCDKey(cdkeyID: String) = viewModelScope.launch {
    // Only a success updates the state; a failure leaves the
    // sell list as it was.
    cdKeyRepository.getListSellCDKey(cdkeyID).onEach { result ->
        when (result) {
            is NetworkResult.Success -> updateUiState { copy(cdKeySellList = result.data) }
            is NetworkResult.Failure -> result.error
        }
    }.collect()
}
