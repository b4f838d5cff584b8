/*
 * Composable body for the buy order dialog. On each pass that goes ahead, it reads the current
 * DialogHandle and the wallet info. It then reuses or rebuilds a confirm action and a close
 * action, and hands them with the sell order to BuyOrderDialog.
 */
package com.peldeto.stm.ui.page.buy;

import androidx.compose.runtime.i0_2;

import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;

import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.data.model.WalletInfo;
import com.peldeto.stm.ui.page.order.buy.BuyOrderComponentsKt;
import com.peldeto.stm.viewmodel.buy.BuyUiState;
import com.peldeto.stm.viewmodel.buy.BuyViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * 订单对话框内容：读取钱包信息，确认与关闭 action 的分支由 caseIndex 决定
 */
public final class BuyDialogContent implements Lambda2 {
   public BuyDialogContent(int caseIndex, androidx.activity.o_2 backDispatcher, i0_2 priceState, i0_2 walletState, SellOrderInfoVO sellOrder, BuyViewModel viewModel, CoroutineScope scope) {
      this.caseIndex = caseIndex;
      this.sellOrder = sellOrder;
      this.viewModel = viewModel;
      this.backDispatcher = backDispatcher;
      this.scope = scope;
      this.priceState = priceState;
      this.walletState = walletState;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2)composerObject;
      int changed = (Integer)changedObject;
      // With changed 2 the low two bits equal 2, so shouldCompose is false and forceFlag is 0;
      // with changed 3 both are set.
      boolean shouldCompose = (changed & 3) != 2;
      int forceFlag = changed & 1;
      androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
      if(composerImpl.T(forceFlag, shouldCompose)) {
         DialogHandle handle = (DialogHandle)composerImpl.j(GlobalUiKt.getLocalDialogHandle());
         // The state value must be a BuyUiState or the cast throws; the wallet info is read afresh
         // on every pass, not kept inside the actions.
         WalletInfo walletInfo = ((BuyUiState)this.walletState.getValue()).walletInfo;
         boolean inputsChanged = composerImpl.h(handle);
         BuyViewModel viewModel = this.viewModel;
         // Combining with |= instead of || makes every check call run on every pass, in the same
         // order, whatever the earlier ones returned.
         inputsChanged |= composerImpl.h(viewModel);
         androidx.activity.o_2 backDispatcher = this.backDispatcher;
         inputsChanged |= composerImpl.h(backDispatcher);
         SellOrderInfoVO sellOrder = this.sellOrder;
         inputsChanged |= composerImpl.h(sellOrder);
         CoroutineScope scope = this.scope;
         inputsChanged |= composerImpl.h(scope);
         i0_2 priceState = this.priceState;
         inputsChanged |= composerImpl.f(priceState);
         Object confirmAction = composerImpl.Q();
         androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
         // The confirm action is rebuilt only when some input check returned true or Q returned
         // the n_2.a object; otherwise the object Q returned is reused as the confirm handler.
         if(inputsChanged || confirmAction == empty) {
            BuyDialogConfirmAction action;
            // Any nonzero caseIndex builds the index 1 variant, and only zero builds index 0; for
            // example, caseIndex 5 gives 1.
            if(this.caseIndex != 0) {
               action = new BuyDialogConfirmAction(handle, viewModel, backDispatcher, sellOrder, scope, priceState, 1);
            } else {
               action = new BuyDialogConfirmAction(handle, viewModel, backDispatcher, sellOrder, scope, priceState, 0);
            }

            composerImpl.n0(action);
            confirmAction = action;
         }

         Lambda1 onConfirm = (Lambda1)confirmAction;
         boolean handleChanged = composerImpl.h(handle);
         Object closeAction = composerImpl.Q();
         // Only the handle is checked here, so a change to the view model, order, scope or price
         // state leaves the existing close action in place.
         if(handleChanged || closeAction == empty) {
            // caseIndex 0 gives close index 1 and any other value gives 13;
            // BuyDialogCloseAction.invoke closes the handle the same way for both.
            int closeIndex = 1;
            if(this.caseIndex != 0) {
               closeIndex = 13;
            }

            closeAction = new BuyDialogCloseAction(handle, closeIndex);
            composerImpl.n0(closeAction);
         }

         Lambda0 onDismiss = (Lambda0)closeAction;
         BuyOrderComponentsKt.BuyOrderDialog(walletInfo, sellOrder, onConfirm, onDismiss, composerImpl, SellOrderInfoVO.$stable << 3);
      } else {
         composerImpl.W();
      }

      return Unit.INSTANCE;
   }

   public final i0_2 walletState;

   public final i0_2 priceState;

   public final SellOrderInfoVO sellOrder;

   public final BuyViewModel viewModel;

   public final androidx.activity.o_2 backDispatcher;

   public final CoroutineScope scope;

   public final int caseIndex;
}
