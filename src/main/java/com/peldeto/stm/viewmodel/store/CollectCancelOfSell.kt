/*
 * Sends a cancel-listing request and reports its outcome. Loading is raised before the repository
 * flow is collected and lowered for each emitted result.
 */
package com.peldeto.stm.viewmodel.store

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/** 取消上架 */
internal suspend fun StoreViewModel.collectCancelOfSell(params: String, onResult: () -> Unit) {
    val flow = storeRepository.cancelOfSell(params)
    setLoading(true)
    flow
        .onEach { when (it) {
            is NetworkResult.Success -> { GlobalUiBus.showToast("操作成功"); onResult() }
            is NetworkResult.Failure -> it.error }
            // Runs after either branch, so failures also clear loading.
            setLoading(false)
        }.collect()
}
