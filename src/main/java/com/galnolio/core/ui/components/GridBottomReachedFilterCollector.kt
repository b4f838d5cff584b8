/*
 * Forwards to downstream only the values equal to true and drops everything else.
 */
package com.galnolio.core.ui.components

import kotlinx.coroutines.flow.FlowCollector

class GridBottomReachedFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == true) downstream.emit(value)
    }
}
