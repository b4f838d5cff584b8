/*
 * A no-argument callback that writes the negation of the captured flag into flagState and then
 * sets resultState to true. The flag is fixed at construction, so repeated calls write the same
 * value, e.g. current false writes true every time instead of alternating.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class FlagToggleAction implements kotlin.jvm.functions.Function0 {
   public final boolean current;
   public final MutableState flagState;
   public final MutableState resultState;

   public FlagToggleAction(final boolean current, final MutableState flagState, final MutableState resultState) {
      this.current = current;
      this.flagState = flagState;
      this.resultState = resultState;
   }

   @Override
   public final Object invoke() {
      Boolean toggled = !this.current;
      this.flagState.setValue(toggled);
      Boolean result = Boolean.TRUE;
      this.resultState.setValue(result);
      return Unit.INSTANCE;
   }
}
