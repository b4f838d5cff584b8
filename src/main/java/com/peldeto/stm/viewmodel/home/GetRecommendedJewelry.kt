/*
 * Loads the home screen data: first page one of twenty jewelry items for the selected categories,
 * then the HOME banner list. Because collect() suspends until the first flow completes, the banner
 * request starts only after the jewelry request finishes, and it runs whether that request
 * succeeded or failed.
 */
package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.JewelryQueryParams
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 获取首页推荐数据，随后获取首页 Banner
 */
internal suspend fun HomeViewModel.getRecommendedJewelry(gameId: String, filter: FilterState) {
    val jewelryPage = jewelryRepository.getJewelryPage(
        params = JewelryQueryParams(
            gameId = gameId,
            pageIndex = 1,
            pageSize = 20,
            categoriesIdsAllMatch = filter.selectedSecondaryIds.toMutableList()
        )
    )
    // This uses the same flag updater as getJewelryData, with the refresh argument fixed to true.
    updateUiState(DualFlagStateUpdater(7, true, true))
    jewelryPage
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // The content replaces jewelryData directly instead of going through
                    // PagedContentReducer, so this always acts as a first-page load.
                    updateUiState { copy(jewelryData = result.data.content) }
                }
                is NetworkResult.Failure -> {
                    Logger.d("请求失败=${result.error.toUserMessage()}")
                }
            }
            updateUiState(DualFlagStateUpdater(7, true, false))
        }
        .collect()

    jewelryRepository.getBannerList("HOME")
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState { copy(bannerData = result.data) }
                }
                is NetworkResult.Failure -> { }
            }
        }
        .collect()
}
