/*
 * Each invoke starts a reload coroutine in the given scope, mapping actionType 0, 1 and 2 to the
 * first three reload functions and every other value, negative ones included, to
 * reloadBuyHistoryFourth. Earlier launches are neither awaited nor cancelled, so repeated calls
 * can overlap.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrderActionLauncher(
    val scope: CoroutineScope,
    val viewModel: BuyViewModel,
    val selectedType: MutableState<String>,
    val actionType: Int
) : () -> Unit {
    override fun invoke() {
        // 按 actionType 在 scope 中启动对应的协程
        when (actionType) {
            0 -> scope.launch { reloadBuyHistoryFirst(viewModel, selectedType) }
            1 -> scope.launch { reloadBuyHistorySecond(viewModel, selectedType) }
            2 -> scope.launch { reloadBuyHistoryThird(viewModel, selectedType) }
            else -> scope.launch { reloadBuyHistoryFourth(viewModel, selectedType) }
        }
    }
}
