/*
 * A no-argument callback that passes its captured index, boxed as an Integer, to onSelect.
 * SelectableItemContent builds one per row, so each thumbnail reports its own position.
 */
package com.peldeto.stm.ui.page.key;

import kotlin.Unit;

public final class IndexSelectAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final kotlin.jvm.functions.Function1 onSelect;
   public final int index;

   public IndexSelectAction(final int index, final int kind, final kotlin.jvm.functions.Function1 onSelect) {
      this.kind = kind;
      this.onSelect = onSelect;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // Kind 0 and every other value fall into the same branch, so kind never alters the result.
      switch (this.kind) {
         case 0:
         default:
            Integer selected = this.index;
            this.onSelect.invoke(selected);
            return Unit.INSTANCE;
      }
   }
}
