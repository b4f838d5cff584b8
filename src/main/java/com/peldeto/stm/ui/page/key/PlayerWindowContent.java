/*
 * The body of the player's window. It finds the window hosting the current view, hands a
 * remembered object built from that window to L_2.h, and then lays out the player UI across the
 * full size. The nine states and the ExoPlayer are only forwarded here; PlayerWindowLayout is what
 * reads and writes them. The remembered object is rebuilt only when the host window changes, so
 * recomposing under the same window reuses it.
 */
package com.peldeto.stm.ui.page.key;

import android.view.View;
import android.view.ViewParent;

import androidx.compose.foundation.layout.J0_2;
import androidx.compose.runtime.L_2;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.w_2;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.u_2;

public final class PlayerWindowContent implements R6.p_2 {
   public final i0_2 playingState;
   public final i0_2 controlsState;
   public final i0_2 fullscreenState;
   public final MediaAssetUi uiState;
   public final ExoPlayer player;
   public final i0_2 seekingState;
   public final h0_2 positionState;
   public final i0_2 bufferingState;
   public final h0_2 durationState;

   public PlayerWindowContent(
      final i0_2 playingState,
      final i0_2 controlsState,
      final i0_2 fullscreenState,
      final MediaAssetUi uiState,
      final ExoPlayer player,
      final i0_2 seekingState,
      final h0_2 positionState,
      final i0_2 bufferingState,
      final h0_2 durationState
   ) {
      this.playingState = playingState;
      this.controlsState = controlsState;
      this.fullscreenState = fullscreenState;
      this.uiState = uiState;
      this.player = player;
      this.seekingState = seekingState;
      this.positionState = positionState;
      this.bufferingState = bufferingState;
      this.durationState = durationState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      o_2 composer = (o_2)composerArg;
      int changed = (Integer)changedArg;
      t_2 composerImpl = (t_2)composer;
      // (changed & 3) != 2 is false only when bit 2 is set and bit 1 clear; when T returns false,
      // W is called and no layout happens.
      if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
         // The view comes from a composition local; its parent is kept only when it is a w_2,
         // otherwise dialogWindow stays null, and null is then what gets compared and captured.
         ViewParent parent = ((View)composerImpl.j(AndroidCompositionLocals_androidKt.f)).getParent();
         w_2 dialogWindow = null;
         if (parent instanceof w_2) {
            dialogWindow = (w_2)parent;
         }

         // A new D1.g_2 is built and stored with n0 when h reports true or the slot read by Q
         // holds n_2.a; otherwise the object stored on an earlier pass is reused.
         boolean windowChanged = composerImpl.h(dialogWindow);
         Object remembered = composerImpl.Q();
         if (windowChanged || remembered == n_2.a) {
            remembered = new D1.g_2(dialogWindow, 28);
            composerImpl.n0(remembered);
         }

         L_2.h((R6.a_2)remembered, composerImpl);
         // The modifier is built from fixed values, so it is the same on every pass, as is the
         // true argument that follows it.
         androidx.compose.ui.t_2 modifier = androidx.compose.foundation.k.e(J0_2.c, c0.r_2.b, c0.y_2.b);
         CDKeyProductCardKt.PlayerWindowLayout(
            this.playingState,
            this.controlsState,
            this.fullscreenState,
            this.uiState,
            this.player,
            this.seekingState,
            this.positionState,
            this.bufferingState,
            this.durationState,
            modifier,
            true,
            composerImpl
         );
      } else {
         composerImpl.W();
      }

      return u_2.a;
   }
}
