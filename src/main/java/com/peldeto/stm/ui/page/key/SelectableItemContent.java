/*
 * Renders one thumbnail row in a lazy list of MediaAssetUi items and marks the row whose index
 * equals selectedIndex. Each row gets a remembered IndexSelectAction that reports its index to
 * onSelect, reused across passes unless onSelect or the index changed.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.foundation.lazy.d_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;

import java.util.ArrayList;

import kotlin.u_2;

public final class SelectableItemContent implements R6.r_2 {
   public final ArrayList items;
   public final int selectedIndex;
   public final R6.l_2 onSelect;

   public SelectableItemContent(final ArrayList items, final int selectedIndex, final R6.l_2 onSelect) {
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      d_2 itemScope = (d_2)scopeArg;
      int index = ((Number)indexArg).intValue();
      o_2 composer = (o_2)composerArg;
      int dirty = ((Number)changedArg).intValue();
      // Bits in mask 6 cover the scope argument; when left at 0 by the caller, 4 or 2 is ORed in
      // after checking the scope.
      if ((dirty & 6) == 0) {
         dirty |= ((t_2)composer).f(itemScope) ? 4 : 2;
      }

      // Bits in mask 48 cover the index and receive 32 or 16 the same way.
      if ((dirty & 48) == 0) {
         dirty |= ((t_2)composer).d(index) ? 32 : 16;
      }

      t_2 composerImpl = (t_2)composer;
      if (!composerImpl.T(dirty & 1, (dirty & 147) != 146)) {
         composerImpl.W();
         return u_2.a;
      }

      MediaAssetUi item = (MediaAssetUi)this.items.get(index);
      composerImpl.c0(-1395222439);
      // Example: selectedIndex 2 marks only row 2; a negative or out-of-range selectedIndex marks
      // no row.
      boolean selected = index == this.selectedIndex;
      R6.l_2 onSelect = this.onSelect;
      // the callback must be rebuilt when either the listener or the index changed
      boolean invalid = composerImpl.f(onSelect)
         | ((((dirty & 112) ^ 48) > 32 && composerImpl.d(index)) || (dirty & 48) == 32);
      Object remembered = composerImpl.Q();
      if (invalid || remembered == n_2.a) {
         remembered = new IndexSelectAction(index, 0, onSelect);
         composerImpl.n0(remembered);
      }

      CDKeyProductCardKt.MediaThumbnail(item, selected, (R6.a_2)remembered, composerImpl, 0);
      composerImpl.p(false);
      return u_2.a;
   }
}
