/*
 * Applies a listing-detail response to the UI state: success writes the data, which may be null,
 * into buyingDetails, while failure leaves the state unchanged.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.BuyingInfoVO

internal class GetBuyingJewelryInfoResult(
    private val viewModel: BuyViewModel,
) {
    suspend fun handle(result: NetworkResult<BuyingInfoVO?>) {
        when (result) {
            is NetworkResult.Success -> {
                val data = result.data
                viewModel.updateUiState { copy(buyingDetails = data) }
            }

            is NetworkResult.Failure -> {
                val error = result.error
            }
        }
    }
}
