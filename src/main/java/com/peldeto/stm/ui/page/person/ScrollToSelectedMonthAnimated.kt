/*
 * Animates the scroll to the selected index, but skips while another scroll runs or when the index
 * is out of range.
 */
package com.peldeto.stm.ui.page.person

internal suspend fun scrollToSelectedMonthAnimated(
    state: androidx.compose.foundation.lazy.LazyListState,
    selectedIndex: Int,
    items: List<String>,
) {
    if (!state.isScrollInProgress && selectedIndex in items.indices) {
        state.animateScrollToItem(selectedIndex)
    }
}
