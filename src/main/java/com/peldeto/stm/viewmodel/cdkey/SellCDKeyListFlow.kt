package com.peldeto.stm.viewmodel.cdkey

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.ui.page.home.HomeStateReducer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 待购买的cdkey collect
 */
internal fun CDKeyViewModel.getListSellCDKey(cdkeyID: String) = suspendableEffect {
    // Only a success updates the state, through HomeStateReducer(2, ...); a failure leaves the
    // sell list as it was.
    cdKeyRepository.getListSellCDKey(cdkeyID).onEach { result ->
        when (result) {
            is NetworkResult.Success -> updateUiState(HomeStateReducer(2, result.data))
            is NetworkResult.Failure -> result.error
        }
    }.collect()
}
