/*
 * Forwards true values on and drops false ones, so top-of-list states stop here.
 */
package com.galnolio.core.ui.components

internal class ScrolledDownFilterCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		if (value) downstream.emit(value)
	}
}
