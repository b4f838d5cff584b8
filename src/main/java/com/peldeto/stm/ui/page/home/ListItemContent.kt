/*
 * Acts as the item slot of a lazy list, implementing the composable LazyItemScope.(Int) -> Unit
 * type directly so an instance can stand in for an item lambda. It reads itemsState on each
 * composition and picks a card from the variant flag.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.peldeto.stm.ui.page.buy.BuyItemCard
import com.peldeto.stm.ui.page.store.SellItemCard
import com.peldeto.stm.viewmodel.buy.BuyUiState
import com.peldeto.stm.viewmodel.store.StoreUiState

// variant 为 0 时显示出售列表项，否则显示求购列表项
class ListItemContent(val itemsState: State<*>, val variant: Int) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // The cast fails at runtime if the state's value type does not match variant, and index must
    // lie within that list.
    when (variant) {
      0 -> {
        SellItemCard((itemsState.value as StoreUiState).sellProduct[index])
      }
      else -> {
        BuyItemCard((itemsState.value as BuyUiState).buyingData[index], true)
      }
    }
  }
}
