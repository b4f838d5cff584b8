/*
 * Returns a suspend block that waits 500 ms, then requests sell orders for whatever selectedFilter
 * holds by then; a cancel during the wait sends nothing.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun  storeShippedFilterLoad2(viewModel: StoreViewModel,selectedFilter : MutableState<String>): suspend CoroutineScope.() -> Unit  {
    return {
        delay(500) 
        viewModel.getSellOrderList(selectedFilter.value)
    }
}
