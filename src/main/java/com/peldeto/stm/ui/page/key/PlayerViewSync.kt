package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

// Moves the player onto the view matching the current screen mode and detaches it from the other one.
fun syncPlayerView(
    isFullScreen: MutableState<Boolean>,
    fullscreenPlayerView: MutableState<PlayerView?>,
    exoPlayer: ExoPlayer,
    embeddedPlayerView: MutableState<PlayerView?>
) {
    if (isFullScreen.value) {
        // Does nothing until the fullscreen view has been created.
        val fullscreenView = fullscreenPlayerView.value ?: return
        // If both slots hold one view, clearing the other would undo this attach.
        if (embeddedPlayerView.value !== fullscreenView) {
            // Attach to the target before detaching the other view.
            fullscreenView.player = exoPlayer
            embeddedPlayerView.value?.player = null
        }
    } else {
        val embeddedView = embeddedPlayerView.value ?: return
        if (fullscreenPlayerView.value !== embeddedView) {
            embeddedView.player = exoPlayer
            fullscreenPlayerView.value?.player = null
        }
    }
}
