/*
 * Waits 500 ms, then reloads the buying order list using the filter value current after the wait.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.delay

suspend fun reloadBuyHistoryFourth(
    viewModel: BuyViewModel,
    selectedFilter: MutableState<String>
) {
    delay(500)
    viewModel.getBuyingOrderList(selectedFilter.value)
}
