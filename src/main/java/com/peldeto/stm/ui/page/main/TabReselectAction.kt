/*
 * Handles a tap on a tab, with a flag for whether the tap counts as a reselection. On a
 * reselection it scrolls the tab's content back to the top, but only when that same tab was also
 * the last one tapped, within 300 ms. Otherwise it animates the pager to the tapped tab. Both
 * paths write the tap time and the tab index into shared mutable states, and the next tap reads
 * them.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabReselectAction(
    private val reselected: Boolean,
    private val tabIndex: Int,
    private val scope: CoroutineScope,
    private val selectedTab: MutableIntState,
    private val lastTapTime: MutableLongState,
    private val gridState: LazyGridState,
    private val scrollState: ScrollState,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (reselected) {
            // A second tap on the same tab within 300 ms scrolls its content back to the top
            if (selectedTab.intValue == tabIndex && now - lastTapTime.longValue <= 300L) {
                scope.launch {
                    when (tabIndex) {
                        // Tab 0 scrolls the grid; every other tab scrolls the single shared
                        // ScrollState.
                        0 -> gridState.animateScrollToItem(0)
                        else -> scrollState.animateScrollTo(0)
                    }
                }
            }
            // These are written after the check, so the comparison above always uses the time of
            // the previous tap.
            lastTapTime.longValue = now
            selectedTab.intValue = tabIndex
            return
        }

        // The scroll runs as a launched coroutine, so the state writes below happen before the
        // page animation finishes.
        scope.launch { pagerState.animateScrollToPage(tabIndex) }
        lastTapTime.longValue = now
        selectedTab.intValue = tabIndex
    }
}
