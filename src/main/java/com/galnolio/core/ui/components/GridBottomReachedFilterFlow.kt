/*
 * Wraps a Boolean flow so that a collector receives only its true values, by filtering through
 * GridBottomReachedFilterCollector.
 */
package com.galnolio.core.ui.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GridBottomReachedFilterFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(GridBottomReachedFilterCollector(collector))
    }
}
