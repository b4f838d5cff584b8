/*
 * Applies one getPageSellCdkeyOrderOfSeller result: a Success passes its page data and nextPage to
 * PagedContentReducer with 4, while a Failure leaves content unchanged.
 */
package com.peldeto.stm.viewmodel.cdkey

import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.viewmodel.buy.DualFlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.buy.PagedContentReducer

internal class GetPageSellCdkeyOrderOfSellerResultHandler(
    private val viewModel: CDKeyViewModel,
    private val isRefresh: Boolean,
    private val nextPage: Int,
    private val refreshFlag: Boolean,
) {
    fun handle(result: NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>) {
        when (result) {
            is NetworkResult.Success -> viewModel.updateUiState(
                PagedContentReducer(isRefresh, result.data, nextPage, 4)
            )
            is NetworkResult.Failure -> Unit
        }
        // Being outside the when, this resets the flag the seller body set with 6 whether the
        // result was a Success or a Failure.
        viewModel.updateUiState(DualFlagStateUpdater(6, refreshFlag, false))
    }
}
