package com.peldeto.stm.viewmodel.cdkey

import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * cdkey 详情 collect
 */
internal fun CDKeyViewModel.getCDKeyDetails(cdkeyID: String) = suspendableEffect {
    // Only a success updates the state; a failure result is read and dropped, leaving cdKeyDetail
    // unchanged.
    cdKeyRepository.getCDKeyDetails(cdkeyID).onEach { result ->
        when (result) {
            is NetworkResult.Success -> updateUiState { it.copy(cdKeyDetail = result.data) }
            is NetworkResult.Failure -> result.error
        }
    }.collect()
}
