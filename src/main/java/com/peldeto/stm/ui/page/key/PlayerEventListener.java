package com.peldeto.stm.ui.page.key;

import F1.P_2;

import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.p0_2;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerEventListener implements P_2 {
   public final i0_2 playingState;
   public final i0_2 controlsState;
   public final ExoPlayer player;
   public final h0_2 positionState;
   public final h0_2 durationState;

   public PlayerEventListener(
      final h0_2 positionState,
      final h0_2 durationState,
      final i0_2 playingState,
      final i0_2 controlsState,
      final ExoPlayer player
   ) {
      this.playingState = playingState;
      this.controlsState = controlsState;
      this.player = player;
      this.positionState = positionState;
      this.durationState = durationState;
   }

   @Override
   public final void F(boolean playing) {
      this.playingState.setValue(playing);
      if (!playing) {
         CDKeyProductCardKt.setBooleanState(this.controlsState, true);
      }
   }

   @Override
   public final void h(int state) {
      long current = ((M1.C_2)this.player).J();
      // an unset or negative position counts as 0
      long position = 0L;
      // -9223372036854775807 is Long.MIN_VALUE + 1. That value and any negative one store 0; for
      // example, -5 stores 0.
      if (current != -9223372036854775807L) {
         if (current >= 0L) {
            position = current;
         }
      }

      p0_2 positionState = (p0_2)this.positionState;
      positionState.m(position);
      // 4: playback has ended
      if (state == 4) {
         // durationState takes the position written just above, so at the end the duration equals
         // the last clamped position.
         long endPosition = positionState.l();
         ((p0_2)this.durationState).m(endPosition);
         CDKeyProductCardKt.setBooleanState(this.controlsState, true);
      }
   }
}
