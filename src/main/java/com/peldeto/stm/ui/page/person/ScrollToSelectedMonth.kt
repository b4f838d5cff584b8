/*
 * Jumps to the selected index, but skips while any scroll is running or when the index is out of
 * range.
 */
package com.peldeto.stm.ui.page.person

internal suspend fun scrollToSelectedMonth(
    state: androidx.compose.foundation.lazy.LazyListState,
    selectedIndex: Int,
    items: List<String>,
) {
    if (!state.isScrollInProgress && selectedIndex in items.indices) {
        state.scrollToItem(selectedIndex)
    }
}
