/*
 * Loads one page of buying listings for a game, either replacing the list on refresh or appending
 * on load-more. It builds query parameters from the optional filter and keyword, flags the
 * matching indicator, then collects the repository flow into GetBuyingJewelryResult, which merges
 * items and clears the flag.
 */
package com.peldeto.stm.viewmodel.buy

import com.peldeto.stm.data.model.SeekJewelryParams
import com.peldeto.stm.ui.page.common.FilterState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class BuyViewModelGetBuyingJewelry(
    private val filter: FilterState?,
    private val keyword: String?,
    private val gameID: String,
    private val nextPage: Int,
    private val viewModel: BuyViewModel,
    private val isRefresh: Boolean
) {
    suspend fun run() {
        // Empty price bounds become null rather than empty strings, and each page asks for 20
        // items.
        val params = SeekJewelryParams(
            minBuyUnitPrice = filter?.minPrice?.ifEmpty { null },
            maxBuyUnitPrice = filter?.maxPrice?.ifEmpty { null },
            itemNameSearch = keyword,
            gameId = gameID,
            pageIndex = nextPage,
            pageSize = 20,
            itemCategoriesIdsAllMatch = filter?.selectedSecondaryIds
        )
        val flow = viewModel.repository.getBuyingJewelry(params)
        // Marks either the refresh or the load-more indicator as active
        viewModel.updateUiState {
            if (isRefresh) copy(isLoading = true) else copy(isMore = true)
        }
        flow.onEach {
            GetBuyingJewelryResult(viewModel, isRefresh, nextPage, isRefresh).handle(it)
        }.collect()
    }
}
