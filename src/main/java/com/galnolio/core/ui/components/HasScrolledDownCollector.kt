/*
 * Flow sink that marks the shared scrolled-down state as true whenever any value arrives.
 */
package com.galnolio.core.ui.components

import androidx.compose.runtime.MutableState

internal class HasScrolledDownCollector(private val hasScrolledDown: MutableState<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		hasScrolledDown.value = true
	}
}
