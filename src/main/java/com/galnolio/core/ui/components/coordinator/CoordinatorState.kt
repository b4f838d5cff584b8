/*
 * Creates a CoordinatorState once and restores it through its saver after recreation.
 */
package com.galnolio.core.ui.components.coordinator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberCoordinatorState(): CoordinatorState = rememberSaveable(saver = CoordinatorState.saver) {
    CoordinatorState()
}
