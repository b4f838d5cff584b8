/*
 * Fetches full details for an item already shown elsewhere and stores them as jewelryDetails. The
 * loading indicator appears only when the known item has no name yet, so an item that already has
 * data stays visible without it. Loading is cleared after each emission.
 */
package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.JewelryInfoVO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 获取首饰详情
 * @param oldData 已有的首饰数据，提供商品ID；没有名称时显示加载状态
 */
internal suspend fun HomeViewModel.getJewelryDetails(oldData: JewelryInfoVO) {
    val jewelryDetails = jewelryRepository.getJewelryDetails(oldData.itemId ?: "")
    setLoading(oldData.itemName == null)
    jewelryDetails
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState { copy(jewelryDetails = result.data) }
                }
                is NetworkResult.Failure -> {
                    // 失败不替换数据，保留旧数据
                }
            }
            setLoading(false)
        }
        .collect()
}
