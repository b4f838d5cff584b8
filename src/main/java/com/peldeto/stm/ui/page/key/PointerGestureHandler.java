/*
 * A pointer-input handler with two modes chosen by constructor argument order: (l_2, a_2) builds
 * kind 0 and (a_2, l_2) builds kind 1. Each mode hands the pointer scope, handler and action to a
 * gesture routine in the gestures package and suspends until that routine finishes.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.foundation.gestures.T_2;
import androidx.compose.foundation.gestures.W0_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.y_2;

import com.galnolio.core.navigation.CompositeLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.u_2;

public final class PointerGestureHandler implements PointerInputEventHandler {
   public final int kind;
   public final R6.a_2 action;
   public final R6.l_2 handler;

   public PointerGestureHandler(R6.a_2 action, R6.l_2 handler) {
      this.kind = 1;
      this.action = action;
      this.handler = handler;
   }

   public PointerGestureHandler(R6.l_2 handler, R6.a_2 action) {
      this.kind = 0;
      this.handler = handler;
      this.action = action;
   }

   @Override
   public final Object invoke(y_2 pointerScope, Continuation continuation) {
      switch (this.kind) {
         case 0: {
            // Only kind 0 wraps scope, handler and action together in a V.e_2 and passes null and
            // the constant 7 alongside it.
            Object result = W0_2.g(pointerScope, null, new V.e_2(pointerScope, this.handler, this.action, 18), continuation, 7);
            // A suspension marker is returned as is so the coroutine can resume later; any other
            // result is replaced by u_2.a.
            return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? u_2.a : result;
         }
         default: {
            R6.l_2 handler = this.handler;
            CompositeLambda compositeLambda = new CompositeLambda(4, pointerScope, handler);
            androidx.compose.foundation.v_2 endHandler = new androidx.compose.foundation.v_2(19, pointerScope, handler);
            R6.a_2 action = this.action;
            // The same action fills two argument positions, and both helper objects capture the
            // same scope and handler.
            Object result = T_2.g(pointerScope, compositeLambda, action, action, endHandler, continuation);
            return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? u_2.a : result;
         }
      }
   }
}
