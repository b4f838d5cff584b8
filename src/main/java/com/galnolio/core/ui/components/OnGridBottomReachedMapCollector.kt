package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each pair to a single Boolean, using buffer as slack before the last index.
 */
internal class OnGridBottomReachedMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val buffer: Int,
) : FlowCollector<Pair<Boolean, LazyGridLayoutInfo>> {

    override suspend fun emit(value: Pair<Boolean, LazyGridLayoutInfo>) {
        val canScrollForward = value.first
        val layoutInfo = value.second
        val total = layoutInfo.totalItemsCount
        val lastIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        // True only while the grid can scroll forward and total is above 0; e.g. total 20, buffer
        // 2 is true from lastIndex 17.
        val isAtBottom = canScrollForward && total > 0 && lastIndex >= total - 1 - buffer
        collector.emit(isAtBottom)
    }
}
