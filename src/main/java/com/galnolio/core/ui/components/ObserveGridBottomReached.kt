/*
 * Watches the grid's first visible position and sets hasScrolledDown to true whenever it moves off
 * index 0, offset 0; this code never resets the flag.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// Marks hasScrolledDown once the grid has moved away from its first position.
suspend fun LazyGridState.observeGridBottomReached(
    enabled: Boolean,
    hasScrolledDown: MutableState<Boolean>,
) {
    // When observation is disabled, this returns at once and leaves hasScrolledDown as it was.
    if (!enabled) return
    snapshotFlow { firstVisibleItemIndex to firstVisibleItemScrollOffset }
        .map { (index, offset) -> index > 0 || offset > 0 }
        .distinctUntilChanged()
        .filter { it }
        .collect { hasScrolledDown.value = true }
}
