/*
 * Loads a further page of jewelry with the same category filter as getJewelryData. Unlike that
 * path, it toggles only isLoadingMore, setting it before collecting and clearing it after every
 * emission. It always passes false as the refresh argument to PagedContentReducer.
 */
package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.JewelryQueryParams
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.buy.PagedContentReducer
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 加载更多首饰数据
 */
internal suspend fun HomeViewModel.getJewelryMore(filter: FilterState, gameId: String, nextPage: Int) {
    // pageSize is 4 here but 20 in getJewelryData, so the same nextPage covers different items:
    // with pages counted from 1, page 2 is items 5–8 here but items 21–40 there.
    val jewelryPage = jewelryRepository.getJewelryPage(
        params = JewelryQueryParams(
            gameId = gameId,
            pageIndex = nextPage,
            pageSize = 4,
            categoriesIdsAllMatch = filter.selectedSecondaryIds.toMutableList()
        )
    )
    updateUiState { copy(isLoadingMore = true) }
    jewelryPage
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState(PagedContentReducer(false, result.data, nextPage, 5))
                }
                is NetworkResult.Failure -> {
                    Logger.d("请求失败=${result.error.toUserMessage()}")
                }
            }
            updateUiState { copy(isLoadingMore = false) }
        }
        .collect()
}
