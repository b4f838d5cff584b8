package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.JewelryQueryParams
import com.peldeto.stm.ui.page.common.FilterState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 获取首页推荐数据，随后获取首页 Banner
 */
internal suspend fun HomeViewModel.getRecommendedJewelry(gameId: String, filter: FilterState) {
    val jewelryPage = jewelryRepository.getJewelryPage(
        params = JewelryQueryParams(
            appId = gameId,
            page = 1,
            size = 20,
            itemImmortalIds = filter.selectedSecondaryIds
        )
    )
    // This always counts as a refresh, because the page is always 1.
    updateUiState { withDualFlagState(HomePageKind, true, true) }
    jewelryPage
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState { withPageContent(result.data, HomePageKind) }
                }
                is NetworkResult.Failure -> {
                    Logger.d("请求失败=${result.error.toUserMessage()}")
                }
            }
            // Runs after each result, so the flag also clears on failure.
            updateUiState { withDualFlagState(HomePageKind, true, false) }
        }
        .collect()

    // The banner is requested only after the recommendation flow has finished collecting, so the
    // two requests run one after the other.
    jewelryRepository.getBannerList("HOME")
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // If the banner request fails, the earlier banner headers are kept.
                    updateUiState { withHeaders(result.data, HomePageKind) }
                }
                is NetworkResult.Failure -> { }
            }
        }
        .collect()
}
