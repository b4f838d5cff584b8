/*
 * Calls onLoadMore once for each emitted value and ignores the value itself.
 */
package com.galnolio.core.ui.components

import kotlinx.coroutines.flow.FlowCollector

internal class GridLoadMoreCollector<T>(
    private val onLoadMore: () -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        onLoadMore()
    }
}
