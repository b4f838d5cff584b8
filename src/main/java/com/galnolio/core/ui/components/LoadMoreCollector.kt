/*
 * Runs the load-more callback once per emission, whatever the emitted value.
 */
package com.galnolio.core.ui.components

internal class LoadMoreCollector(private val onLoadMore: () -> Unit) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		onLoadMore.invoke()
	}
}
