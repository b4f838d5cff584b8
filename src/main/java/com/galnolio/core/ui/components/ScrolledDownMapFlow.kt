/*
 * Flow that turns each upstream index and offset pair into a Boolean through
 * ScrolledDownMapCollector.
 */
package com.galnolio.core.ui.components

internal class ScrolledDownMapFlow(private val upstream: kotlinx.coroutines.flow.Flow<Pair<Int, Int>>) : kotlinx.coroutines.flow.Flow<Boolean> {
	override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
		upstream.collect(ScrolledDownMapCollector(collector))
	}
}
