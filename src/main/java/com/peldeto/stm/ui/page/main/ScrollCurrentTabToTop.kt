/*
 * Animates back to the start: index 0 scrolls the home grid to item 0, and index 1 scrolls
 * mineScrollState to offset 0. Other indices do nothing.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * 返回顶部
 */
internal suspend fun scrollCurrentTabToTop(
    index: Int,
    homeListState: LazyGridState,
    mineScrollState: ScrollState
) {
    when (index) {
        0 -> homeListState.animateScrollToItem(0)
        1 -> mineScrollState.animateScrollTo(0)
        else -> Unit
    }
}
