/*
 * Loads a page of twenty orders from getPageSellCdkeyOrderOfSeller for one status, in the same
 * steps as the buyer body but with flag value 6: it sends DualFlagStateUpdater(6, isRefresh,
 * true), collects the flow and lets a new GetPageSellCdkeyOrderOfSellerResultHandler handle each
 * result.
 */
package com.peldeto.stm.viewmodel.cdkey

import com.peldeto.stm.data.model.SellCDKeyOrderParams
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class GetPageSellCdkeyOrderOfSellerBody(
    private val nextPage: Int,
    private val status: String,
    private val viewModel: CDKeyViewModel,
    private val isRefresh: Boolean,
) {
    suspend operator fun invoke() {
        // the seller query leaves orderStatusOfBuyerAnyMatch at its default and filters by orderStatusOfSellerAnyMatch
        val params = SellCDKeyOrderParams(
            pageIndex = nextPage,
            pageSize = 20,
            orderStatusOfSellerAnyMatch = if (status == "ALL") ArrayList<String>() else listOf(status),
        )
        val flow = viewModel.cdKeyRepository.getPageSellCdkeyOrderOfSeller(params)
        viewModel.updateUiState(DualFlagStateUpdater(6, isRefresh, true))
        flow
            .onEach { GetPageSellCdkeyOrderOfSellerResultHandler(viewModel, isRefresh, nextPage, isRefresh).handle(it) }
            .collect()
    }
}
