/*
 * Keeps Compose state in step with an ExoPlayer. Play or pause changes update playingState, and
 * each playback-state change copies the current position into positionState. Stopping playback or
 * reaching the end forces controlsState on through setBooleanState. At the end, the final position
 * is also written to durationState.
 */
package com.peldeto.stm.ui.page.key;

import androidx.media3.common.Player;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerEventListener implements Player.Listener {
   public final MutableState playingState;
   public final MutableState controlsState;
   public final ExoPlayer player;
   public final MutableLongState positionState;
   public final MutableLongState durationState;

   public PlayerEventListener(
      final MutableLongState positionState,
      final MutableLongState durationState,
      final MutableState playingState,
      final MutableState controlsState,
      final ExoPlayer player
   ) {
      this.playingState = playingState;
      this.controlsState = controlsState;
      this.player = player;
      this.positionState = positionState;
      this.durationState = durationState;
   }

   @Override
   public final void onIsPlayingChanged(boolean playing) {
      this.playingState.setValue(playing);
      // Controls are forced on only when playback stops; this listener never hides them.
      if (!playing) {
         CDKeyProductCardKt.setBooleanState(this.controlsState, true);
      }
   }

   @Override
   public final void onPlaybackStateChanged(int state) {
      long current = this.player.getCurrentPosition();
      // an unset or negative position counts as 0
      long position = 0L;
      // Example: both -9223372036854775807 and -5 leave position at 0, while 1500 stays 1500.
      if (current != -9223372036854775807L) {
         if (current >= 0L) {
            position = current;
         }
      }

      MutableLongState positionState = this.positionState;
      positionState.setLongValue(position);
      // 4: playback has ended
      if (state == 4) {
         // Reads back the value just stored, so durationState ends equal to the clamped end
         // position, e.g. 0 when the player reported an unset position.
         long endPosition = positionState.getLongValue();
         this.durationState.setLongValue(endPosition);
         CDKeyProductCardKt.setBooleanState(this.controlsState, true);
      }
   }
}
