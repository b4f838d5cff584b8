package com.peldeto.stm.viewmodel.home

import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.viewmodel.store.StoreUiState

/**
 * Applies a change of one sell item to the store state: status 1 (unpublished) takes the item out
 * of the store's sell list.
 */
class SellItemReducer(
    val itemInfoVO: SellItemInfoVO?,
    val updateStatus: Int
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val s = state as StoreUiState
        return if (updateStatus == 1) s.copy(sellProduct = s.sellProduct.filter { it.sellItemId != itemInfoVO?.sellItemId }) else s
    }
}
