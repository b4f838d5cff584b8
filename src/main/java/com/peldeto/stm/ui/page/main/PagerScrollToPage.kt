/*
 * Jumps pagerState to index without animation, suspending until done.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.pager.PagerState

/**
 * 跳转页面
 */
internal suspend fun scrollPagerToPage(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}
