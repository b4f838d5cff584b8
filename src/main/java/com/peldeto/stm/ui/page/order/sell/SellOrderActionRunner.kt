package com.peldeto.stm.ui.page.order.sell

import androidx.compose.runtime.MutableState

import com.galnolio.core.utils.Logger
import com.peldeto.stm.viewmodel.store.StoreViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind selects which order action is launched
class SellOrderActionRunner(
	val scope: CoroutineScope,
	val store: StoreViewModel,
	val isRefreshing: MutableState<String>,
	val kind: Int,
) : () -> Unit {
	override fun invoke() {
		// Every call launches a fresh coroutine, so invoking twice runs the step twice.
		when (kind) {
			0 -> scope.launch { SellListOrderScreenLambda2_9_1_1_3_1_1(store, isRefreshing)(this) }
			1 -> scope.launch { SellListOrderScreenLambda2_9_1_1_2_1_1(store, isRefreshing)(this) }
			// Kind 2 and every unlisted kind log success before the step even starts, so the log
			// does not show how the step ended.
			2 -> { Logger.d("操作成功"); scope.launch { SellListOrderScreenLambda2_9_1_1_4_1_1(store, isRefreshing)(this) } }
			else -> { Logger.d("操作成功"); scope.launch { SellListOrderScreenLambda2_9_1_1_1_1_1(store, isRefreshing)(this) } }
		}
	}
}
