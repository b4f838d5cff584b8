package com.peldeto.stm.ui.page.key;

import kotlin.u_2;

public final class IndexSelectAction implements R6.a_2 {
   public final int kind;
   public final R6.l_2 onSelect;
   public final int index;

   public IndexSelectAction(final int index, final int kind, final R6.l_2 onSelect) {
      this.kind = kind;
      this.onSelect = onSelect;
      this.index = index;
   }

   /**
    * All kinds behave alike: index is boxed to an Integer and handed to onSelect, and the result
    * is discarded.
    */
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
         default:
            Integer selected = this.index;
            this.onSelect.invoke(selected);
            return u_2.a;
      }
   }
}
