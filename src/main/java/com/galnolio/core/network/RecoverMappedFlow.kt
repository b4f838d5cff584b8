/*
 * Lazily maps an upstream flow: on every collection, each value goes through transform before
 * being emitted downstream.
 */
package com.galnolio.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class RecoverMappedFlow<T, R>(
    private val upstream: Flow<T>,
    private val transform: (T) -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        upstream.collect { value -> collector.emit(transform(value)) }
    }
}
