package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

@ExperimentalFoundationApi
suspend fun autoScrollBanner(actualCount: Int, bannerPagerState: PagerState) {
    // With zero or one page there is nothing to rotate, so the endless loop is never started.
    if (actualCount <= 1) return
    // Advance to the next page every 3 seconds unless the user is scrolling
    while (true) {
        delay(3000)
        if (!bannerPagerState.isScrollInProgress) {
            bannerPagerState.animateScrollToPage(bannerPagerState.currentPage + 1)
        }
    }
}
