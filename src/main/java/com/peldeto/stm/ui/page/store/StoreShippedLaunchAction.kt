package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.galnolio.core.utils.Logger
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoreShippedLaunchAction(val scope: CoroutineScope, val viewModel: StoreViewModel, val state: MutableState<String>, val actionIndex: Int) : () -> Unit {
    override fun invoke(): Unit {
        // Every index reloads the sell order list, after the action's loading flag is cleared (as the
        // sell host's reload waits), using the search text read then. Only indices 0 and 2 log first.
        when (actionIndex) {
            0 -> {
                Logger.d("操作成功")
                scope.launch { delay(500); viewModel.getSellOrderList(state.value) }
            }
            1 -> scope.launch { delay(500); viewModel.getSellOrderList(state.value) }
            2 -> {
                Logger.d("操作成功")
                scope.launch { delay(500); viewModel.getSellOrderList(state.value) }
            }
            else -> scope.launch { delay(500); viewModel.getSellOrderList(state.value) }
        }
        return Unit
    }
}
