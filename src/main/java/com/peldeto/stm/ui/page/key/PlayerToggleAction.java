package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.i0_2;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.u_2;

/**
 * kind 0 always asks the player to play. Any other kind asks for the opposite of what l() reports.
 */
public final class PlayerToggleAction implements R6.a_2 {
   public final int kind;
   public final ExoPlayer player;
   public final i0_2 playingState;

   public PlayerToggleAction(final ExoPlayer player, final i0_2 playingState, final int kind) {
      this.kind = kind;
      this.player = player;
      this.playingState = playingState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // h0 runs before e0 in both branches. The second argument to e0 is the requested play
            // state.
            M1.C_2 exoPlayer = (M1.C_2)this.player;
            exoPlayer.h0();
            exoPlayer.e0(1, true);
            Boolean playing = Boolean.TRUE;
            this.playingState.setValue(playing);
            break;
         }
         default: {
            // invert the current play state
            boolean playing = !((F1.h_2)this.player).l();
            M1.C_2 exoPlayer = (M1.C_2)this.player;
            exoPlayer.h0();
            exoPlayer.e0(1, playing);
            // Both branches store TRUE in playingState, whichever direction was requested.
            Boolean touched = Boolean.TRUE;
            this.playingState.setValue(touched);
            break;
         }
      }

      return u_2.a;
   }
}
