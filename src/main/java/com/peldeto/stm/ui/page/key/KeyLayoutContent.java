/*
 * A composable body that stores every argument of a KeyLayout call and replays that call with the
 * composer it receives. Colours travel as packed long values and the three callbacks pass through
 * untouched, so two invocations draw the same key with the same handlers.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.o_2;
import androidx.compose.ui.t_2;

import kotlin.u_2;

public final class KeyLayoutContent implements R6.p_2 {
   public final boolean enabled;
   public final long contentColor;
   public final long backgroundColor;
   public final boolean checked;
   public final R6.a_2 onClick;
   public final R6.l_2 onValueChange;
   public final R6.a_2 onLongClick;
   public final t_2 modifier;
   public final int changedBits;

   public KeyLayoutContent(
      final boolean enabled,
      final long contentColor,
      final long backgroundColor,
      final boolean checked,
      final R6.a_2 onClick,
      final R6.l_2 onValueChange,
      final R6.a_2 onLongClick,
      final t_2 modifier,
      final int changedBits
   ) {
      this.enabled = enabled;
      this.contentColor = contentColor;
      this.backgroundColor = backgroundColor;
      this.checked = checked;
      this.onClick = onClick;
      this.onValueChange = onValueChange;
      this.onLongClick = onLongClick;
      this.modifier = modifier;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      o_2 composer = (o_2)composerArg;
      // Bit 1 is ORed into the stored flags before conversion, so it is set on every replay, e.g.
      // stored 6 becomes 7.
      int dirty = androidx.compose.runtime.j.z(this.changedBits | 1);
      CDKeyProductCardKt.KeyLayout(
         this.enabled,
         this.contentColor,
         this.backgroundColor,
         this.checked,
         this.onClick,
         this.onValueChange,
         this.onLongClick,
         this.modifier,
         composer,
         dirty
      );
      return u_2.a;
   }
}
