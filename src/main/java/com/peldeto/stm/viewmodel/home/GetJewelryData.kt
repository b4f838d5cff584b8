package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.JewelryQueryParams
import com.peldeto.stm.ui.page.common.FilterState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 获取首饰种类或全部数据
 */
internal suspend fun HomeViewModel.getJewelryData(filter: FilterState, gameId: String, nextPage: Int, isRefresh: Boolean) {
    val jewelryPage = jewelryRepository.getJewelryPage(
        params = JewelryQueryParams(
            appId = gameId,
            page = nextPage,
            size = 20,
            minPrice = null,
            itemImmortalIds = filter.selectedSecondaryIds
        )
    )
    // The first flag argument tells the state whether this is a refresh or a next-page load. The
    // busy flag is raised before the results are collected.
    updateUiState { withDualFlagState(JewelryKind, isRefresh, true) }
    jewelryPage
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState {
                        // nextPage is passed so the state can record which page is now loaded.
                        withPageLoaded(isRefresh, result.data, nextPage, JewelryKind)
                    }
                }
                is NetworkResult.Failure -> {
                    // A failure is only logged, so the list already shown stays unchanged.
                    Logger.d("请求失败=${result.error.toUserMessage()}")
                }
            }
            // The flag is cleared after every result, whether it succeeded or failed.
            updateUiState { withDualFlagState(JewelryKind, isRefresh, false) }
        }
        .collect()
}
