/*
 * Starts the buying-details fetch for the key's item id only once, using a caller-held flag shared
 * across runs.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import routes.BuyItemKey

suspend fun loadBuyingDetails(
    viewModel: BuyViewModel,
    key: BuyItemKey,
    hasInitialized: MutableState<Boolean>
) {
    if (!hasInitialized.value) {
        // The flag is set before the suspending fetch, so a repeat run during it skips the
        // request.
        hasInitialized.value = true
        viewModel.getBuyingJewelryIngo("${key.buyItem.buyItemId}")
    }
}
