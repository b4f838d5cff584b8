package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrderActionLauncher(
    val scope: CoroutineScope,
    val viewModel: BuyViewModel,
    val selectedType: MutableState<Any?>,
    val actionType: Int
) : () -> Unit {
    /**
     * Each call starts a new coroutine in scope and returns at once. An actionType other than 0, 1
     * or 2, including 3, takes the else branch.
     */
    override fun invoke() {
        // 按 actionType 在 scope 中启动对应的协程
        when (actionType) {
            0 -> scope.launch { buyHistoryCase0(viewModel, selectedType) }
            1 -> scope.launch { buyHistoryCase1(viewModel, selectedType) }
            2 -> scope.launch { buyHistoryCase2(viewModel, selectedType) }
            else -> scope.launch { buyHistoryCaseElse(viewModel, selectedType) }
        }
    }
}
