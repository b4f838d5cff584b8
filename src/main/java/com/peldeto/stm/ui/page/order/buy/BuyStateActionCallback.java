package com.peldeto.stm.ui.page.order.buy;

import app.function.Lambda0;

import androidx.compose.runtime.i0_2;

import com.peldeto.stm.viewmodel.order.OrderViewModel;

import kotlin.Unit;

/**
 * Reloads the buy order list using the text in valueState at the moment of the call.
 */
public final class BuyStateActionCallback implements Lambda0 {
    public final int kind;
    public final OrderViewModel viewModel;
    public final i0_2 valueState;

    public BuyStateActionCallback(OrderViewModel orderViewModel, i0_2 valueState, int kind) {
        this.kind = kind;
        this.viewModel = orderViewModel;
        this.valueState = valueState;
    }

    @Override // app.function.Lambda0
    public final Object invoke() {
        switch (this.kind) {
            // Only kind 0 passes true as the second argument. Every other kind, including
            // negatives, falls to the default and passes false.
            case 0: {
                OrderViewModel orderViewModel = this.viewModel;
                String value = (String) this.valueState.getValue();
                orderViewModel.loadBuyOrderList(value, true);
                break;
            }
            default: {
                OrderViewModel orderViewModel = this.viewModel;
                String value = (String) this.valueState.getValue();
                orderViewModel.loadBuyOrderList(value, false);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
