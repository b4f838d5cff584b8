/*
 * Applies one getPageSellCdkeyOrderOfBuyer result: a Success hands its page data and nextPage to
 * PagedContentReducer with 3, where the self-listing handler uses 2; a Failure is ignored.
 */
package com.peldeto.stm.viewmodel.cdkey

import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.buy.PagedContentReducer

internal class GetPageSellCdkeyOrderOfBuyerResultHandler(
    private val viewModel: CDKeyViewModel,
    private val isRefresh: Boolean,
    private val nextPage: Int,
    private val refreshFlag: Boolean,
) {
    fun handle(result: NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>) {
        when (result) {
            is NetworkResult.Success -> viewModel.updateUiState(
                PagedContentReducer(isRefresh, result.data, nextPage, 3)
            )
            is NetworkResult.Failure -> Unit
        }
        // Runs after either branch, so the flag the body raised with 5 is reset even when the
        // request fails.
        viewModel.updateUiState(DualFlagStateUpdater(5, refreshFlag, false))
    }
}
