/*
 * Loads one page of twenty jewelry items that match all selected secondary category IDs and passes
 * each successful page to PagedContentReducer with the requested page number. A
 * DualFlagStateUpdater call with true runs before the page flow is collected, and one with false
 * runs after each emission, whether it succeeded or failed. isRefresh is passed to both updaters
 * and to the reducer.
 */
package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.JewelryQueryParams
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.buy.PagedContentReducer
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 获取首饰种类或全部数据
 */
internal suspend fun HomeViewModel.getJewelryData(filter: FilterState, gameId: String, nextPage: Int, isRefresh: Boolean) {
    val jewelryPage = jewelryRepository.getJewelryPage(
        params = JewelryQueryParams(
            gameId = gameId,
            pageIndex = nextPage,
            pageSize = 20,
            categoriesIdsAllMatch = filter.selectedSecondaryIds.toMutableList()
        )
    )
    updateUiState(DualFlagStateUpdater(7, isRefresh, true))
    jewelryPage
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState(PagedContentReducer(isRefresh, result.data, nextPage, 5))
                }
                is NetworkResult.Failure -> {
                    // Failures are only logged, so the state keeps whatever content it held
                    // before.
                    Logger.d("请求失败=${result.error.toUserMessage()}")
                }
            }
            updateUiState(DualFlagStateUpdater(7, isRefresh, false))
        }
        .collect()
}
