/*
 * Turns the list's scroll state into a stream of near-end flags and calls onLoadMore each time
 * that flag rises from false to true.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// Calls onLoadMore each time the end of the list comes within reach, once the user has scrolled down.
suspend fun LazyListState.observeBottomReached(
    enabled: Boolean,
    hasScrolledDown: MutableState<Boolean>,
    buffer: Int,
    onLoadMore: () -> Unit
) {
    // Both flags are read only once, on entry, so a later change to hasScrolledDown does not start
    // collection.
    if (!enabled || !hasScrolledDown.value) return
    snapshotFlow { canScrollForward to layoutInfo }
        .map {
            val (canScrollForward, layoutInfo) = it
            val lastVisibleItem =
                layoutInfo.visibleItemsInfo.lastOrNull()
            // With 50 items and a buffer of 5, this is true once the last visible index reaches 45
            // and the list can still scroll forward.
            canScrollForward && (lastVisibleItem == null ||
                lastVisibleItem.index >= layoutInfo.totalItemsCount - buffer)
        }
        .distinctUntilChanged()
        .filter { it }
        .collect { onLoadMore() }
}
