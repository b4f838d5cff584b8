package com.peldeto.stm.ui.page.key;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.core.view.WindowInsetsControllerCompat;

public final class OrientationRestoreEffect implements DisposableEffectResult {
   public final Activity activity;
   public final int previousOrientation;
   public final WindowInsetsControllerCompat insetsController;
   public final MutableState fullscreenState;

   public OrientationRestoreEffect(
      final Activity activity,
      final int previousOrientation,
      final WindowInsetsControllerCompat insetsController,
      final MutableState fullscreenState
   ) {
      this.activity = activity;
      this.previousOrientation = previousOrientation;
      this.insetsController = insetsController;
      this.fullscreenState = fullscreenState;
   }

   @Override
   public final void dispose() {
      // Nothing is restored unless fullscreen is still true at dispose. The orientation is
      // requested before the system bars (519) are shown again.
      if ((Boolean)this.fullscreenState.getValue()) {
         int orientation = this.previousOrientation;
         // an unspecified orientation falls back to portrait
         if (orientation == -1) {
            orientation = 1;
         }

         this.activity.setRequestedOrientation(orientation);
         this.insetsController.show(519);
      }
   }
}
