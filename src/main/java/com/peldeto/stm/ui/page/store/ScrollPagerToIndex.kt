package com.peldeto.stm.ui.page.store

import androidx.compose.foundation.pager.B_2

/**
 * Suspends, so it must be called from a coroutine.
 */
private suspend fun scrollPagerToIndex(
    pagerState: B_2,
    index: Int
) {
    pagerState.g(index)
}
