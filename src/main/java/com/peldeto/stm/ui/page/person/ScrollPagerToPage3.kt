/*
 * Jumps without animation to zero-based page index 3, the fourth page.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.pager.PagerState

// 滚动到第3页
suspend inline fun scrollPagerToPage3(pagerState: PagerState) {
    pagerState.scrollToPage(3)
}
