package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.i0_2;

import kotlin.u_2;

public final class FlagToggleAction implements R6.a_2 {
   public final boolean current;
   public final i0_2 flagState;
   public final i0_2 resultState;

   public FlagToggleAction(final boolean current, final i0_2 flagState, final i0_2 resultState) {
      this.current = current;
      this.flagState = flagState;
      this.resultState = resultState;
   }

   @Override
   public final Object invoke() {
      // The new value comes from current, which is fixed at construction, not from flagState.
      // Calling one instance twice writes the same value.
      Boolean toggled = !this.current;
      this.flagState.setValue(toggled);
      Boolean result = Boolean.TRUE;
      this.resultState.setValue(result);
      return u_2.a;
   }
}
