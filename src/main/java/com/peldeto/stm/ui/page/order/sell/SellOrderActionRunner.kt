/*
 * Each call starts a new coroutine in scope that runs DelayedStoreSellOrderReload with store and
 * selectedFilter, and then returns at once. Kinds 0 and 1 only reload. Kind 2 and any other value,
 * negatives included, first log a fixed debug message and then reload the same way.
 */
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
	val selectedFilter: MutableState<String>,
	val kind: Int,
) : () -> Unit {
	override fun invoke() {
		when (kind) {
			0 -> scope.launch { DelayedStoreSellOrderReload(store, selectedFilter)(this) }
			1 -> scope.launch { DelayedStoreSellOrderReload(store, selectedFilter)(this) }
			2 -> { Logger.d("操作成功"); scope.launch { DelayedStoreSellOrderReload(store, selectedFilter)(this) } }
			else -> { Logger.d("操作成功"); scope.launch { DelayedStoreSellOrderReload(store, selectedFilter)(this) } }
		}
	}
}
