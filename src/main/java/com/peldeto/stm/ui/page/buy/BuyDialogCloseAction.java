/*
 * Closes a DialogHandle when invoked and then returns Unit; the handle and index are set at
 * construction and never reassigned.
 */
package com.peldeto.stm.ui.page.buy;

import kotlin.jvm.functions.Function0;

import com.galnolio.core.navigation.DialogHandle;

import kotlin.Unit;

/**
 * 关闭对话框 action，所有 caseIndex 行为相同
 */
public final class BuyDialogCloseAction implements Function0<Unit> {
   public BuyDialogCloseAction(DialogHandle dialogHandle, int caseIndex) {
      this.caseIndex = caseIndex;
      this.dialogHandle = dialogHandle;
   }

   @Override
   public final Unit invoke() {
      DialogHandle handle = this.dialogHandle;
      // A null handle turns the call into a no-op instead of throwing.
      if (handle != null) {
         handle.close();
      }

      return Unit.INSTANCE;
   }

   public final int caseIndex;

   public final DialogHandle dialogHandle;
}
