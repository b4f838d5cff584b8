/*
 * Passes only true values to the downstream collector and drops every false one.
 */
package com.galnolio.core.ui.components

internal class LoadMoreFilterCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		if (value) downstream.emit(value)
	}
}
