/*
 * Requests the sale listings for one target item and writes them to jewellerySellData on success.
 * Failures are only logged, so the previous list remains, and no loading state changes. The call
 * suspends until the repository flow completes.
 */
package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.ReqJewelryParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 获取首饰出售列表
 */
internal suspend fun HomeViewModel.getJewelrySellList(targetItemId: String) {
    jewelryRepository.getJewelrySellList(
        params = ReqJewelryParams(
            targetItemId = targetItemId
        )
    )
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState { copy(jewellerySellData = result.data) }
                }
                is NetworkResult.Failure -> {
                    Logger.d("请求失败=${result.error.toUserMessage()}")
                }
            }

        }
        .collect()
}
