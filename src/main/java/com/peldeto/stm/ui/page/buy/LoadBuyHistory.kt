/*
 * Requests the buying order list from the view model, passing an empty filter string.
 */
package com.peldeto.stm.ui.page.buy

import com.peldeto.stm.viewmodel.buy.BuyViewModel

suspend fun loadBuyHistory(
    viewModel: BuyViewModel
) {
    viewModel.getBuyingOrderList("")
}
