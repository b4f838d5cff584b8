/*
 * A one-argument function that reads the list element at the given index and always returns null,
 * so its only observable effect is the read itself.
 */
package com.peldeto.stm.ui.page.key;

import java.util.ArrayList;

public final class ListItemAccessor implements kotlin.jvm.functions.Function1 {
   public final int kind;
   public final ArrayList list;

   public ListItemAccessor(int kind, ArrayList list) {
      this.kind = kind;
      this.list = list;
   }

   @Override
   public final Object invoke(Object index) {
      switch (this.kind) {
         case 0:
         default:
            // A non-Number index throws ClassCastException, and an index outside 0..size-1 throws
            // IndexOutOfBoundsException.
            this.list.get(((Number)index).intValue());
            break;
      }
      return null;
   }
}
