package com.peldeto.stm.ui.page.key;

import android.app.Activity;

import androidx.compose.animation.c0_2;
import androidx.compose.runtime.I;
import androidx.compose.runtime.i0_2;
import androidx.core.view.d0_2;

public final class OrientationRestoreEffect implements I {
   public final Activity activity;
   public final int previousOrientation;
   public final c0_2 insetsHolder;
   public final i0_2 fullscreenState;

   public OrientationRestoreEffect(
      final Activity activity,
      final int previousOrientation,
      final c0_2 insetsHolder,
      final i0_2 fullscreenState
   ) {
      this.activity = activity;
      this.previousOrientation = previousOrientation;
      this.insetsHolder = insetsHolder;
      this.fullscreenState = fullscreenState;
   }

   @Override
   public final void dispose() {
      // Nothing is restored unless fullscreen is still true at dispose. The orientation is
      // requested before m(519) runs on the insets holder.
      if ((Boolean)this.fullscreenState.getValue()) {
         int orientation = this.previousOrientation;
         // an unspecified orientation falls back to portrait
         if (orientation == -1) {
            orientation = 1;
         }

         this.activity.setRequestedOrientation(orientation);
         ((d0_2)this.insetsHolder.c).m(519);
      }
   }
}
