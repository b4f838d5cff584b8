package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.z_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.j
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

internal suspend fun collectOnGridBottomReached(
    enabled: Boolean,
    hasScrolledDown: i0_2,
    state: z_2,
    buffer: Int,
    onLoadMore: () -> Unit,
) {
    // hasScrolledDown is read once here; false or disabled means nothing is collected.
    if (!enabled || !hasScrolledDown.value) return
    val snapshot = j.x {
        Pair(state.h.b(), state.h())
    }
    // Only changes into true reach LoadMoreCollector, so staying at the bottom never repeats it.
    val flow = OnGridBottomReachedMapFlow(snapshot, buffer).distinctUntilChanged()
    flow.filter { isBottom -> isBottom }
        .collect(LoadMoreCollector(onLoadMore))
}
