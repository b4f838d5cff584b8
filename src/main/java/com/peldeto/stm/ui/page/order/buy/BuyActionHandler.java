/*
 * Runs one order request on the buy view model when invoked as a no-argument callback, choosing
 * the request by the integer kind fixed at construction. Each branch passes the sell order's id as
 * a string and a follow-up callback built from the same coroutine scope, view model and mutable
 * state. Kinds 0 to 2 use BuyLaunchAction with follow-up kinds 1 to 3, while kinds 3, 4 and any
 * other value use SellOrderAction2.
 */
package com.peldeto.stm.ui.page.order.buy;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.ui.page.order.sell.SellOrderAction2;
import com.peldeto.stm.viewmodel.buy.BuyViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class BuyActionHandler implements Function0<Unit> {
    public final int kind;
    public final BuyViewModel viewModel;
    public final SellOrderInfoVO sellOrder;
    public final CoroutineScope scope;
    public final MutableState valueState;

    public BuyActionHandler(BuyViewModel buyViewModel, SellOrderInfoVO sellOrderInfoVO, CoroutineScope coroutineScope, MutableState valueState, int kind) {
        this.kind = kind;
        this.viewModel = buyViewModel;
        this.sellOrder = sellOrderInfoVO;
        this.scope = coroutineScope;
        this.valueState = valueState;
    }

    @Override
    public final Unit invoke() {
        // Values outside 0 to 4, including negatives, fall to the default branch.
        switch (this.kind) {
            case 0:
                this.viewModel.confirmFriendOfBuyer(String.valueOf(this.sellOrder.getOrderId()), new BuyLaunchAction(this.scope, this.viewModel, this.valueState, 1));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.cancelOfBuyer(String.valueOf(this.sellOrder.getOrderId()), new BuyLaunchAction(this.scope, this.viewModel, this.valueState, 2));
                return Unit.INSTANCE;
            case 2:
                // Only this branch maps a null order id to the empty string; the other branches
                // pass the id through String.valueOf, which turns null into the text "null".
                String orderId = this.sellOrder.getOrderId();
                this.viewModel.receiveOfBuyer(orderId != null ? orderId : "", new BuyLaunchAction(this.scope, this.viewModel, this.valueState, 3));
                return Unit.INSTANCE;
            case 3:
                this.viewModel.confirmAddFriendSeller(String.valueOf(this.sellOrder.getOrderId()), new SellOrderAction2(this.scope, this.viewModel, this.valueState, 0));
                return Unit.INSTANCE;
            case 4:
                // The seller's cancel; the follow-up is a different action class and kind.
                this.viewModel.cancelOfSeller(String.valueOf(this.sellOrder.getOrderId()), new SellOrderAction2(this.scope, this.viewModel, this.valueState, 2));
                return Unit.INSTANCE;
            default:
                // Reached for kind 5 or any unmatched value; the follow-up is SellOrderAction2
                // with kind 1.
                this.viewModel.readyDeliverOfBuyer(String.valueOf(this.sellOrder.getOrderId()), new SellOrderAction2(this.scope, this.viewModel, this.valueState, 1));
                return Unit.INSTANCE;
        }
    }
}
