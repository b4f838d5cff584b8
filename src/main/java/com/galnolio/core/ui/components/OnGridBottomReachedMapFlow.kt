/*
 * Maps each (canScrollForward, layoutInfo) pair from source to a bottom-reached Boolean by
 * wrapping the downstream collector in OnGridBottomReachedMapCollector with the same buffer.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnGridBottomReachedMapFlow(
    private val source: Flow<Pair<Boolean, LazyGridLayoutInfo>>,
    private val buffer: Int,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(OnGridBottomReachedMapCollector(collector, buffer))
    }
}
