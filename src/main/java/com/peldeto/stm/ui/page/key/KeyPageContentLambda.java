/*
 * Redraws MediaAssetContent for a captured asset and modifier with the composer passed in. Kind
 * selects the branch, but every value reaches the same one.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.o_2;
import androidx.compose.ui.t_2;

import kotlin.u_2;

public final class KeyPageContentLambda implements R6.p_2 {
   public final int kind;
   public final MediaAssetUi content;
   public final t_2 modifier;

   public KeyPageContentLambda(MediaAssetUi content, t_2 modifier, int changed, int kind) {
      this.kind = kind;
      this.content = content;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
         default:
            // The flags come from the fixed constant 49, whatever changed value was received here
            // or given to the constructor.
            int dirty = androidx.compose.runtime.j.z(49);
            CDKeyProductCardKt.MediaAssetContent(
               this.content,
               this.modifier,
               (o_2)composer,
               dirty);
            break;
      }
      return u_2.a;
   }
}
