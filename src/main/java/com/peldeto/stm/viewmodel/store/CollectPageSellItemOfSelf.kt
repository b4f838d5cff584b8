/*
 * Loads one page of the user's own items on sale, built from the optional filter, the keyword and
 * the page number. A DualFlagStateUpdater marks the request as started before collection and
 * finished after each emitted result. On success, a PagedContentReducer merges the page into UI
 * state using isRefresh and nextPage; failures are only logged.
 */
package com.peldeto.stm.viewmodel.store

import com.peldeto.stm.viewmodel.updateUiState
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.ReqJewelryParams
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.buy.PagedContentReducer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/** 分页查询自己出售的物品 */
internal suspend fun StoreViewModel.collectPageSellItemOfSelf(filter: FilterState?, gameID: String, keyword: String, nextPage: Int, isRefresh: Boolean) {
    val flow = storeRepository.getPageSellItemOfSelf(
        ReqJewelryParams(
            minSellUnitPrice = filter?.minPrice?.ifEmpty { null },
            maxSellUnitPrice = filter?.maxPrice?.ifEmpty { null },
            gameId = gameID,
            itemCategoriesIdsAllMatch = filter?.selectedSecondaryIds,
            itemNameSearch = keyword,
            pageIndex = nextPage,
            pageSize = 20
        )
    )
    updateUiState(DualFlagStateUpdater(9, isRefresh, true))
    flow
        .onEach { result -> when (result) {
            is NetworkResult.Success -> updateUiState(PagedContentReducer(isRefresh, result.data as PageEnvelope<SellItemInfoVO>, nextPage, 7))
            is NetworkResult.Failure -> Logger.d("请求失败=${result.error.toUserMessage()}") }
            updateUiState(DualFlagStateUpdater(9, isRefresh, false))
        }.collect()
}
