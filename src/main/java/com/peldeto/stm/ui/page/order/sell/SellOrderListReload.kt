/*
 * Suspending callable that reloads the sell order list with no delay, choosing StoreViewModel or
 * BuyViewModel by a shared Boolean state and passing the current filter.
 */
package com.peldeto.stm.ui.page.order.sell

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope

internal class SellOrderListReload(
    private val storeViewModel: StoreViewModel,
    private val viewModel: BuyViewModel,
    private val isSelectStore: MutableState<Boolean>,
    private val selectedFilter: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
  public override suspend operator fun invoke(viewScope: CoroutineScope) {
    // Both states are read at call time, so each reload follows the latest store selection and
    // filter.
    if (isSelectStore.value) {
      storeViewModel.getSellOrderList(selectedFilter.value)
    } else {
      viewModel.getSellOrderList(selectedFilter.value)
    }
  }
}
