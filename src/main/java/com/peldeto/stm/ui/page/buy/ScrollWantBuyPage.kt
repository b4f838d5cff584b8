/*
 * Animates the pager to the given page index, suspending until the scroll finishes.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.foundation.pager.PagerState

suspend fun scrollWantBuyPage(
    pagerState: PagerState,
    index: Int
) = pagerState.animateScrollToPage(index)
