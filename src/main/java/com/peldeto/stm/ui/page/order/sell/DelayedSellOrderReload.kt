/*
 * Suspending callable that pauses 500 ms and then reloads the sell order list through
 * BuyViewModel, using the filter held in shared Compose state.
 */
package com.peldeto.stm.ui.page.order.sell

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedSellOrderReload(
    private val viewModel: BuyViewModel,
    private val selectedFilter: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
  public override suspend operator fun invoke(viewScope: CoroutineScope) {
    // Wait briefly, then reload the list with the current filter.
    delay(500)
    // The filter is read after the delay, so a change made during the wait is the value used.
    viewModel.getSellOrderList(selectedFilter.value)
  }
}
