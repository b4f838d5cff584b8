/*
 * Requests page nextPage of getPageSellCDKeySelf from the view model's repository, sends
 * DualFlagStateUpdater(4, isRefresh, true), then collects the returned flow, giving each emitted
 * result to a new GetPageSellCDKeySelfResultHandler.
 */
package com.peldeto.stm.viewmodel.cdkey

import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class GetPageSellCDKeySelfBody(
    private val viewModel: CDKeyViewModel,
    private val nextPage: Int,
    private val isRefresh: Boolean,
) {
    suspend operator fun invoke() {
        val flow = viewModel.cdKeyRepository.getPageSellCDKeySelf(nextPage)
        viewModel.updateUiState(DualFlagStateUpdater(4, isRefresh, true))
        // collect() suspends until the flow completes, handling emissions one at a time in order.
        flow
            .onEach { GetPageSellCDKeySelfResultHandler(viewModel, isRefresh, nextPage, isRefresh).handle(it) }
            .collect()
    }
}
