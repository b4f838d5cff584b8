package com.galnolio.core.ui.components

internal class LoadMoreMapCollector(
	private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
	private val buffer: Int
) : kotlinx.coroutines.flow.FlowCollector<Pair<Boolean, androidx.compose.foundation.lazy.LazyListLayoutInfo>> {
	override suspend fun emit(value: Pair<Boolean, androidx.compose.foundation.lazy.LazyListLayoutInfo>) {
		val (scrolled, layout) = value
		// With total 20 and buffer 3, a load is due once index 16 or later is visible; an empty
		// list never loads.
		val total = layout.totalItemsCount
		// No visible items counts as index 0, which can still trigger a load on a short list.
		val lastVisible = layout.visibleItemsInfo.lastOrNull()?.index ?: 0
		// Load more once the user has scrolled and the last visible item is within `buffer` items of the end.
		val shouldLoad = scrolled && total > 0 && lastVisible >= total - 1 - buffer
		downstream.emit(shouldLoad)
	}
}
