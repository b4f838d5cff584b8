package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

/**
 * kind 0 always asks the player to play. Any other kind asks for the opposite of what isPlaying() reports.
 */
public final class PlayerToggleAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final ExoPlayer player;
   public final MutableState playingState;

   public PlayerToggleAction(final ExoPlayer player, final MutableState playingState, final int kind) {
      this.kind = kind;
      this.player = player;
      this.playingState = playingState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // The second argument of setPlayWhenReady is the requested play state.
            ExoPlayer exoPlayer = this.player;
            exoPlayer.setPlayWhenReady(true);
            Boolean playing = Boolean.TRUE;
            this.playingState.setValue(playing);
            break;
         }
         default: {
            // invert the current play state
            boolean playing = !this.player.isPlaying();
            ExoPlayer exoPlayer = this.player;
            exoPlayer.setPlayWhenReady(playing);
            // Both branches store TRUE in playingState, whichever direction was requested.
            Boolean touched = Boolean.TRUE;
            this.playingState.setValue(touched);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
