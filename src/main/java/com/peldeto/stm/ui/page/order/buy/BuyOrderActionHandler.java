package com.peldeto.stm.ui.page.order.buy;

import app.function.Lambda0;

import androidx.compose.runtime.i0_2;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.viewmodel.order.OrderViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Passes the whole sellOrder to the view model rather than its id, and picks the follow-up kind
 * per request.
 */
public final class BuyOrderActionHandler implements Lambda0 {
    public final int kind;
    public final OrderViewModel viewModel;
    public final SellOrderInfoVO sellOrder;
    public final CoroutineScope scope;
    public final i0_2 valueState;

    public BuyOrderActionHandler(OrderViewModel orderViewModel, SellOrderInfoVO sellOrderInfoVO, CoroutineScope coroutineScope, i0_2 valueState, int kind) {
        this.kind = kind;
        this.viewModel = orderViewModel;
        this.sellOrder = sellOrderInfoVO;
        this.scope = coroutineScope;
        this.valueState = valueState;
    }

    @Override // app.function.Lambda0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The follow-up kinds do not match the case numbers: add friend uses 2, cancel
                // uses 1 and receive uses 3.
                this.viewModel.addFriend(this.sellOrder, new BuyOrderLaunchAction(this.scope, this.viewModel, this.valueState, 2));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.cancelOrder(this.sellOrder, new BuyOrderLaunchAction(this.scope, this.viewModel, this.valueState, 1));
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 triggers receiveOrder.
            default:
                this.viewModel.receiveOrder(this.sellOrder, new BuyOrderLaunchAction(this.scope, this.viewModel, this.valueState, 3));
                return Unit.INSTANCE;
        }
    }
}
