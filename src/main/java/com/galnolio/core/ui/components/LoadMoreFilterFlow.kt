/*
 * Flow that yields only the true values of its upstream, filtering each one through
 * LoadMoreFilterCollector.
 */
package com.galnolio.core.ui.components

internal class LoadMoreFilterFlow(private val upstream: kotlinx.coroutines.flow.Flow<Boolean>) : kotlinx.coroutines.flow.Flow<Boolean> {
	override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
		upstream.collect(LoadMoreFilterCollector(collector))
	}
}
