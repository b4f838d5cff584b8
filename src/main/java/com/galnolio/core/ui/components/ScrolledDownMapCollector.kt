/*
 * Maps an index and offset pair to a moved flag: (0, 0) gives false, (0, 12) true.
 */
package com.galnolio.core.ui.components

internal class ScrolledDownMapCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Pair<Int, Int>> {
	override suspend fun emit(value: Pair<Int, Int>) {
		val (index, offset) = value
		val scrolled = index > 0 || offset > 0
		downstream.emit(scrolled)
	}
}
