package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.galnolio.core.utils.Logger
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StoreShippedLaunchAction(val scope: CoroutineScope, val viewModel: StoreViewModel, val state: MutableState<String>, val actionIndex: Int) : () -> Unit {
    override fun invoke(): Unit {
        // Every index reloads the sell order list using the search text read when the coroutine
        // runs. Only indices 0 and 2 log first.
        when (actionIndex) {
            0 -> {
                Logger.d("操作成功")
                scope.launch { viewModel.getSellOrderList(state.value) }
            }
            1 -> scope.launch { viewModel.getSellOrderList(state.value) }
            2 -> {
                Logger.d("操作成功")
                scope.launch { viewModel.getSellOrderList(state.value) }
            }
            else -> scope.launch { viewModel.getSellOrderList(state.value) }
        }
        return Unit
    }
}
