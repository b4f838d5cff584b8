/*
 * Fetches one buying listing's details and, through GetBuyingJewelryInfoResult, stores each
 * emitted result in the UI state without touching any loading flag.
 */
package com.peldeto.stm.viewmodel.buy

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class BuyViewModelGetBuyingJewelryInfo(
    private val viewModel: BuyViewModel,
    private val params: String
) {
    suspend fun run() {
        viewModel.repository.getBuyingJewelryIngo(params).onEach {
            GetBuyingJewelryInfoResult(viewModel).handle(it)
        }.collect()
    }
}
