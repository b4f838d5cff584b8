/*
 * Returns a suspend block that requests sell orders at once with an empty filter string, without
 * the 500 ms wait.
 */
package com.peldeto.stm.ui.page.store

import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope

// 初始加载
internal fun storeShippedInitialLoad(viewModel: StoreViewModel): suspend CoroutineScope.() -> Unit  {
    return {
        viewModel.getSellOrderList("")
    }
}
