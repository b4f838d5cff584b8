/*
 * Copies an ExoPlayer's duration and position into Compose state every 250 ms. The loop never ends
 * on its own and stops only when the calling coroutine is cancelled.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

suspend fun pollPlayerProgress(
    exoPlayer: ExoPlayer,
    durationMs: MutableState<Long>,
    currentPositionMs: MutableState<Long>
) {
    while (true) {
        val duration = exoPlayer.duration
        // An unknown duration (TIME_UNSET) or a negative one is stored as 0.
        durationMs.value = if (duration == C.TIME_UNSET || duration < 0) 0L else duration
        val position = exoPlayer.currentPosition
        currentPositionMs.value = if (position >= 0) position else 0L
        delay(250)
    }
}
