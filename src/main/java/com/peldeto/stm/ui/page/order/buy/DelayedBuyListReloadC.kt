/*
 * Waits half a second, then loads the buying order list from BuyViewModel using the filter value
 * read after the wait.
 */
package com.peldeto.stm.ui.page.order.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.delay

internal suspend fun delayedBuyListReloadC(buyViewModel:  BuyViewModel,
                                          selectedFilter: MutableState<String>) {
    delay(500)
    buyViewModel.getBuyingOrderList(selectedFilter.value)
}
