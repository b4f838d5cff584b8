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
   public final MutableState controlsVisible;

   public PlayerToggleAction(final ExoPlayer player, final MutableState controlsVisible, final int kind) {
      this.kind = kind;
      this.player = player;
      this.controlsVisible = controlsVisible;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            this.player.setPlayWhenReady(true);
            this.controlsVisible.setValue(Boolean.TRUE);
            break;
         }
         default: {
            // invert the current play state
            boolean playing = !this.player.isPlaying();
            this.player.setPlayWhenReady(playing);
            // Both branches keep the controls shown, whichever direction was requested.
            this.controlsVisible.setValue(Boolean.TRUE);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
