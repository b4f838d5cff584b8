package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.pager.B_2

// 滚动到第3页
suspend inline fun scrollPagerToPage3(pagerState: B_2) {
    // This is a suspending call, so callers must run it inside a coroutine.
    pagerState.t(3)
}
