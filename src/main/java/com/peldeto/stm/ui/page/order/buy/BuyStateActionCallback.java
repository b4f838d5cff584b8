/*
 * Reloads the buy order list from the order view model when invoked, using the current string in a
 * mutable state as the request argument. Kind 0 passes true as the second argument and every other
 * kind passes false, so one state can drive two different list requests.
 */
package com.peldeto.stm.ui.page.order.buy;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.peldeto.stm.viewmodel.order.OrderViewModel;

import kotlin.Unit;

public final class BuyStateActionCallback implements Function0<Unit> {
    public final int kind;
    public final OrderViewModel viewModel;
    public final MutableState valueState;

    public BuyStateActionCallback(OrderViewModel orderViewModel, MutableState valueState, int kind) {
        this.kind = kind;
        this.viewModel = orderViewModel;
        this.valueState = valueState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                OrderViewModel orderViewModel = this.viewModel;
                // The state is read on each call rather than at construction, so it reflects its
                // latest contents; a non-String value fails the cast.
                String value = (String) this.valueState.getValue();
                orderViewModel.getBuyOrderList(value, true);
                break;
            }
            default: {
                OrderViewModel orderViewModel = this.viewModel;
                String value = (String) this.valueState.getValue();
                orderViewModel.getBuyOrderList(value, false);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
