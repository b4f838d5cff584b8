/*
 * Reports the lazy-list item nearest the viewport center as the month selection. snapshotFlow
 * reruns findCenteredIndex whenever the list's layout state changes. Nulls from an empty layout
 * and repeated indices are dropped. Only in-range indices that differ from selectedIndex reach
 * onSelect.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlin.math.abs

// Index of the visible item whose center lies closest to the viewport center.
internal fun findCenteredIndex(state: androidx.compose.foundation.lazy.LazyListState): Int? {
    val layoutInfo = state.layoutInfo
    val visibleItems = layoutInfo.visibleItemsInfo
    if (visibleItems.isEmpty()) return null
    val center = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
    // Example: in a 0..400 viewport the center is 200, and an item at offset 100 with size 60 has
    // its center at 130, a distance of 70.
    return visibleItems.minByOrNull { item -> abs(item.size / 2 + item.offset - center) }?.index
}

internal suspend fun observeCenteredMonthSelection(
    state: androidx.compose.foundation.lazy.LazyListState,
    items: List<String>,
    selectedIndex: Int,
    onSelect: Function1<Int?, Unit>,
) {
    snapshotFlow { findCenteredIndex(state) }
        .filterNotNull()
        .distinctUntilChanged()
        .collect { index ->
            if (index in items.indices && index != selectedIndex) {
                onSelect(index)
            }
        }
}
