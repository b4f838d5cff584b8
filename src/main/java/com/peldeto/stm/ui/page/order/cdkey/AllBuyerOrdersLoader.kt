/*
 * Suspends while the view model loads a page of the buyer's sell CD-key orders with the "ALL"
 * filter and the flag true.
 */
package com.peldeto.stm.ui.page.order.cdkey

import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

internal suspend fun loadAllBuyerOrders(viewModel: CDKeyViewModel) {
    viewModel.loadPageSellCdkeyOrderOfBuyer(
            "ALL",
            true
        )
}
