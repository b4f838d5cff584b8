/*
 * Suspend block that watches a lazy list's scroll position and sets the shared state to true once
 * the list leaves its top. Position pairs pass through map, distinct, filter and collector stages
 * in turn.
 */
package com.galnolio.core.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged

internal class OnBottomReachedEffect(
	private val enabled: Boolean,
	private val state: androidx.compose.foundation.lazy.LazyListState,
	private val hasScrolledDown: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
		// When disabled, returns at once and the state is never touched.
		if (!enabled) return
		val scrollStates: kotlinx.coroutines.flow.Flow<Pair<Int, Int>> = snapshotFlow { scrollIndices(state) }
		val scrolledDown: kotlinx.coroutines.flow.Flow<Boolean> = ScrolledDownMapFlow(scrollStates)
		val distinctStates = scrolledDown.distinctUntilChanged()
		val filtered = ScrolledDownFilterFlow(distinctStates)
		// Suspends collecting until the calling coroutine is cancelled.
		filtered.collect(HasScrolledDownCollector(hasScrolledDown))
	}

	private companion object {
		private fun scrollIndices(state: androidx.compose.foundation.lazy.LazyListState): Pair<Int, Int> {
			val first = state.firstVisibleItemIndex
			val visibleIndex = state.firstVisibleItemScrollOffset
			return Pair(first, visibleIndex)
		}
	}
}
