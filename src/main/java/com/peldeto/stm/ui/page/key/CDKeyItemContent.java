/*
 * Renders one row of a lazy list by looking up the CDKeySellItem at the row's index in the stored
 * list and drawing it with SellItemCard. When the incoming flags allow, it skips drawing.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.foundation.lazy.d_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;

import com.peldeto.stm.data.model.CDKeySellItem;

import java.util.List;

import kotlin.u_2;

public final class CDKeyItemContent implements R6.r_2 {
   public final List items;

   public CDKeyItemContent(List items) {
      this.items = items;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      d_2 itemScope = (d_2)scopeArg;
      int index = ((Number)indexArg).intValue();
      o_2 composer = (o_2)composerArg;
      int dirty = ((Number)changedArg).intValue();
      // The bits in mask 6 describe the scope argument; only when the caller left them at 0 is the
      // scope checked, and then 4 or 2 is ORed in.
      if ((dirty & 6) == 0) {
         dirty |= ((t_2)composer).f(itemScope) ? 4 : 2;
      }

      // The bits in mask 48 do the same for the index, receiving 32 or 16.
      if ((dirty & 48) == 0) {
         dirty |= ((t_2)composer).d(index) ? 32 : 16;
      }

      t_2 composerImpl = (t_2)composer;
      // The second argument is false only when dirty & 147 equals 146, i.e. bits 2, 16 and 128 set
      // with bit 1 clear; T then returning false leads to W and an early return with nothing
      // drawn.
      if (!composerImpl.T(dirty & 1, (dirty & 147) != 146)) {
         composerImpl.W();
         return u_2.a;
      }

      // The index must lie in 0..size-1, or List.get throws IndexOutOfBoundsException; a
      // non-CDKeySellItem element fails the cast.
      CDKeySellItem item = (CDKeySellItem)this.items.get(index);
      composerImpl.c0(-1776564200);
      CDKeyProductCardKt.SellItemCard(item, composerImpl, 0);
      composerImpl.p(false);
      return u_2.a;
   }
}
