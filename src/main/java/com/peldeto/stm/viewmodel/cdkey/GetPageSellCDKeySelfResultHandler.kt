/*
 * Applies one getPageSellCDKeySelf result to the view model: a Success passes its page data,
 * nextPage and 2 to PagedContentReducer, while a Failure changes no content.
 */
package com.peldeto.stm.viewmodel.cdkey

import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.buy.PagedContentReducer

internal class GetPageSellCDKeySelfResultHandler(
    private val viewModel: CDKeyViewModel,
    private val isRefresh: Boolean,
    private val nextPage: Int,
    private val refreshFlag: Boolean,
) {
    fun handle(result: NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>) {
        when (result) {
            is NetworkResult.Success -> viewModel.updateUiState(
                PagedContentReducer(isRefresh, result.data, nextPage, 2)
            )
            is NetworkResult.Failure -> Unit
        }
        // Sits outside the when, so after a Failure too the flag that the body set with
        // DualFlagStateUpdater(4, isRefresh, true) is sent back as false.
        viewModel.updateUiState(DualFlagStateUpdater(4, refreshFlag, false))
    }
}
