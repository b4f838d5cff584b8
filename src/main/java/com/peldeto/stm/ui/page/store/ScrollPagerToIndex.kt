/*
 * Suspends while the pager jumps to the given page index without animating.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollPagerToIndex(
    pagerState: PagerState,
    index: Int
) {
    pagerState.scrollToPage(index)
}
