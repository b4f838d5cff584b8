/*
 * Jumps without animation to zero-based page index 1, the second page.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.pager.PagerState

// 滚动到第1页
suspend inline fun scrollPagerToPage1(pagerState: PagerState) {
    pagerState.scrollToPage(1)
}
