/*
 * Hides visible controls 2200 ms after a call made while playback is active.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideControlsAfterDelay(
    controlsVisible: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>
) {
    if (controlsVisible.value && isPlaying.value) {
        // Visibility and playback are not checked again after the wait, so the hide can be stopped
        // only by cancelling the coroutine.
        delay(2200)
        controlsVisible.value = false
    }
}
