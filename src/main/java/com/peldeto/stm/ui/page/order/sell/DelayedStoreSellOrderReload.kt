/*
 * Suspending callable that pauses 500 ms and then reloads the sell order list through
 * StoreViewModel, using the filter held in shared Compose state.
 */
package com.peldeto.stm.ui.page.order.sell

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedStoreSellOrderReload(
    private val storeViewModel: StoreViewModel,
    private val selectedFilter: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
  public override suspend operator fun invoke(viewScope: CoroutineScope) {
    // Wait briefly, then reload the list with the current filter.
    delay(500)
    // The filter value is taken only once the delay ends, so the latest selection is the one sent.
    storeViewModel.getSellOrderList(selectedFilter.value)
  }
}
