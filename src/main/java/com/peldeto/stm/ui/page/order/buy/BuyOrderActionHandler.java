/*
 * Runs one order request on the order view model when invoked as a no-argument callback, choosing
 * the request by the kind fixed at construction. Unlike the buy handler, which sends an id string,
 * it passes the whole sell order object. It also passes a BuyOrderLaunchAction follow-up built
 * from the same scope, view model and state.
 */
package com.peldeto.stm.ui.page.order.buy;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.viewmodel.order.OrderViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class BuyOrderActionHandler implements Function0<Unit> {
    public final int kind;
    public final OrderViewModel viewModel;
    public final SellOrderInfoVO sellOrder;
    public final CoroutineScope scope;
    public final MutableState valueState;

    public BuyOrderActionHandler(OrderViewModel orderViewModel, SellOrderInfoVO sellOrderInfoVO, CoroutineScope coroutineScope, MutableState valueState, int kind) {
        this.kind = kind;
        this.viewModel = orderViewModel;
        this.sellOrder = sellOrderInfoVO;
        this.scope = coroutineScope;
        this.valueState = valueState;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 calls onAddFriend with follow-up kind 2, and kind 1 calls onCancelOrder with
        // follow-up kind 1. Every other value, including negatives, calls receiveOfBuyer with
        // follow-up kind 3.
        switch (this.kind) {
            case 0:
                this.viewModel.onAddFriend(this.sellOrder, new BuyOrderLaunchAction(this.scope, this.viewModel, this.valueState, 2));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onCancelOrder(this.sellOrder, new BuyOrderLaunchAction(this.scope, this.viewModel, this.valueState, 1));
                return Unit.INSTANCE;
            default:
                this.viewModel.receiveOfBuyer(this.sellOrder, new BuyOrderLaunchAction(this.scope, this.viewModel, this.valueState, 3));
                return Unit.INSTANCE;
        }
    }
}
