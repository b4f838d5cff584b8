/*
 * Loads a page of twenty orders from getPageSellCdkeyOrderOfBuyer for one status: it builds
 * SellCDKeyOrderParams, gets the repository flow, sends DualFlagStateUpdater(5, isRefresh, true),
 * then collects the flow, giving each result to a new GetPageSellCdkeyOrderOfBuyerResultHandler,
 * which ends with the matching false update.
 */
package com.peldeto.stm.viewmodel.cdkey

import com.peldeto.stm.data.model.SellCDKeyOrderParams
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class GetPageSellCdkeyOrderOfBuyerBody(
    private val nextPage: Int,
    private val status: String,
    private val viewModel: CDKeyViewModel,
    private val isRefresh: Boolean,
) {
    suspend operator fun invoke() {
        // Twenty rows per page; "ALL" becomes an empty orderStatusOfBuyerAnyMatch list, and any other status s
        // becomes the one-item list [s].
        val params = SellCDKeyOrderParams(
            pageIndex = nextPage,
            pageSize = 20,
            orderStatusOfBuyerAnyMatch = if (status == "ALL") ArrayList<String>() else listOf(status),
        )
        val flow = viewModel.cdKeyRepository.getPageSellCdkeyOrderOfBuyer(params)
        viewModel.updateUiState(DualFlagStateUpdater(5, isRefresh, true))
        flow
            .onEach { GetPageSellCdkeyOrderOfBuyerResultHandler(viewModel, isRefresh, nextPage, isRefresh).handle(it) }
            .collect()
    }
}
