/*
 * Returns a suspend block whose sell-order request uses selectedFilter's value as read after the
 * wait; a cancel during the delay skips the request.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 延迟 500ms 后按所选筛选加载
internal fun  storeShippedFilterLoad1(viewModel: StoreViewModel,selectedFilter : MutableState<String>): suspend CoroutineScope.() -> Unit  {
    return {
        delay(500)
        viewModel.getSellOrderList(selectedFilter.value)
    }
}
