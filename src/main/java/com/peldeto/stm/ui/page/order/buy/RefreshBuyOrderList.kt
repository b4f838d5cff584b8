/*
 * Reloads the buy order list at once, choosing the view model from isSelectStore.
 */
package com.peldeto.stm.ui.page.order.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.order.OrderViewModel

fun refreshBuyOrderList(buyViewModel:  BuyViewModel,
                                viewModel: OrderViewModel,
                                isSelectStore:  MutableState<Boolean>,
                                selectedFilter: MutableState<String>) {
    // True sends the current filter to BuyViewModel; false sends it to OrderViewModel with refresh
    // set, so only one list is reloaded per call.
    if (isSelectStore.value) {
        buyViewModel.getBuyingOrderList(selectedFilter.value)
    } else {
        viewModel.getBuyOrderList(
            type = selectedFilter.value,
            refresh = true
        )
    }

}
