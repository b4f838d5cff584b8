/*
 * Watches a LazyGridState as a snapshot flow and passes each change of the mapped bottom-reached
 * flag to true into a LoadMoreCollector built from onLoadMore.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

internal suspend fun collectOnGridBottomReached(
    enabled: Boolean,
    hasScrolledDown: MutableState<Boolean>,
    state: LazyGridState,
    buffer: Int,
    onLoadMore: () -> Unit,
) {
    // hasScrolledDown is read only once here, so a later change to it needs a new call before
    // collection starts.
    if (!enabled || !hasScrolledDown.value) return
    val snapshot = snapshotFlow {
        Pair(state.canScrollForward, state.layoutInfo)
    }
    val flow = OnGridBottomReachedMapFlow(snapshot, buffer).distinctUntilChanged()
    flow.filter { isBottom -> isBottom }
        .collect(LoadMoreCollector(onLoadMore))
}
