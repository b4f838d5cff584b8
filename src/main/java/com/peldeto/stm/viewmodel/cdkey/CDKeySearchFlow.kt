package com.peldeto.stm.viewmodel.cdkey

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.ui.page.home.HomeStateReducer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 搜索 collect
 */
internal fun CDKeyViewModel.getPageSearchCDKey(keyword: String) = suspendableEffect {
    val flow = cdKeyRepository.searchCDKey(keyword)
    // Loading turns on before the flow is collected.
    setLoading(true)
    flow
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> updateUiState(HomeStateReducer(3, result.data))
                is NetworkResult.Failure -> result.error
            }
            // Loading turns off after each result, including failures, which change nothing else.
            setLoading(false)
        }.collect()
}
