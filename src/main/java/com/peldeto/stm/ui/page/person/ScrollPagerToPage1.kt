package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.pager.B_2

// 滚动到第1页
suspend inline fun scrollPagerToPage1(pagerState: B_2) {
    // This is a suspending call, so callers must run it inside a coroutine.
    pagerState.t(1)
}
