/*
 * Waits half a second, then asks OrderViewModel to reload the buy order list with refresh set,
 * using the filter read after the delay.
 */
package com.peldeto.stm.ui.page.order.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.order.OrderViewModel
import kotlinx.coroutines.delay

internal suspend fun delayedOrderListReloadA(viewModel:  OrderViewModel,
                                            selectedFilter: MutableState<String>) {
    delay(500)
    viewModel.getBuyOrderList(
        type = selectedFilter.value,
        refresh = true
    )
}
