/*
 * A two-argument composable body that replays a PointerSurface call with its captured size, change
 * and done callbacks, and modifier, using whatever composer it is handed.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.o_2;
import androidx.compose.ui.t_2;

import kotlin.u_2;

public final class FloatContentLambda implements R6.p_2 {
   public final float size;
   public final R6.l_2 onChange;
   public final R6.a_2 onDone;
   public final t_2 modifier;

   public FloatContentLambda(float size, R6.l_2 onChange, R6.a_2 onDone, t_2 modifier, int changed) {
      this.size = size;
      this.onChange = onChange;
      this.onDone = onDone;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The flags given to PointerSurface are computed from the constant 1, not from the changed
      // argument, so every replay passes the same flags.
      int dirty = androidx.compose.runtime.j.z(1);
      CDKeyProductCardKt.PointerSurface(
         this.size,
         this.onChange,
         this.onDone,
         this.modifier,
         (o_2)composer,
         dirty);
      return u_2.a;
   }
}
