/*
 * Runs one buyer order action on BuyViewModel with the sell order's id and an OrderActionLauncher
 * built from the stored scope, view model and result state. The first switch turns caseIndex into
 * an id and a request string. The second switch picks the view model call from that id.
 */
package com.peldeto.stm.ui.page.buy;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.viewmodel.buy.BuyViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * 订单操作（收货 / 取消 / 确认好友），按 caseIndex 分发
 */
public final class BuySellOrderActions implements Function0<Unit> {
   public BuySellOrderActions(BuyViewModel viewModel, SellOrderInfoVO sellOrder, CoroutineScope scope, MutableState resultState, int caseIndex) {
      this.caseIndex = caseIndex;
      this.viewModel = viewModel;
      this.sellOrder = sellOrder;
      this.scope = scope;
      this.resultState = resultState;
   }

   @Override
   public final Unit invoke() {
      String receiveId;
      int id;
      // The mapping runs in reverse: caseIndex 0 gives id 2, 1 gives 1, and anything else gives 0.
      // So caseIndex 0 ends in confirmFriendOfBuyer, and caseIndex 7, for example, ends in
      // receiveOfBuyer.
      switch (this.caseIndex) {
         case 0:
            {
               // getOrderId returns a String, so String.valueOf turns a null id into the text
               // "null" here, while the default branch turns it into an empty string.
               String confirmOrderId = String.valueOf(this.sellOrder.getOrderId());
               receiveId = confirmOrderId;
               id = 2;
               break;
            }
         case 1:
            {
               String cancelOrderId = String.valueOf(this.sellOrder.getOrderId());
               receiveId = cancelOrderId;
               id = 1;
               break;
            }
         default:
            {
               String orderId = this.sellOrder.getOrderId();
               String receiveId1 = orderId == null?"":orderId;
               receiveId = receiveId1;
               id = 0;
            }
      }

      int caseIndex = id;
      CoroutineScope scope = this.scope;
      BuyViewModel vm = this.viewModel;
      MutableState resultState = this.resultState;
      switch (caseIndex) {
         case 0:
            // Each launcher gets the same index as its branch: 0 for receive, 1 for cancel and 2
            // for confirm friend.
            vm.receiveOfBuyer(receiveId, new OrderActionLauncher(scope, vm, resultState, 0));
            break;
         case 1:
            vm.cancelOfBuyer(receiveId, new OrderActionLauncher(scope, vm, resultState, 1));
            break;
         default:
            vm.confirmFriendOfBuyer(receiveId, new OrderActionLauncher(scope, vm, resultState, 2));
      }

      return Unit.INSTANCE;
   }

   public final BuyViewModel viewModel;

   public final SellOrderInfoVO sellOrder;

   public final CoroutineScope scope;

   public final MutableState resultState;

   public final int caseIndex;
}
