/*
 * Flow that yields only the true values of its upstream, filtering each one through
 * ScrolledDownFilterCollector.
 */
package com.galnolio.core.ui.components

internal class ScrolledDownFilterFlow(private val upstream: kotlinx.coroutines.flow.Flow<Boolean>) : kotlinx.coroutines.flow.Flow<Boolean> {
	override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
		upstream.collect(ScrolledDownFilterCollector(collector))
	}
}
