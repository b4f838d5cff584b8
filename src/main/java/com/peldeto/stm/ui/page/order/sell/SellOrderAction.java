/*
 * Turns an invocation into one StoreViewModel request for this order's id, choosing the request by
 * mode. Each request gets a SellOrderActionRunner that shares the scope, store and result state
 * held here, and each request kind gets its own runner code.
 */
package com.peldeto.stm.ui.page.order.sell;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.viewmodel.store.StoreViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class SellOrderAction implements Function0<Unit> {
    public final int mode;
    public final StoreViewModel store;
    public final SellOrderInfoVO orderInfo;
    public final CoroutineScope scope;
    public final MutableState resultState;

    public SellOrderAction(StoreViewModel store, SellOrderInfoVO orderInfo, CoroutineScope scope, MutableState orderError, int mode) {
        this.mode = mode;
        this.store = store;
        this.orderInfo = orderInfo;
        this.scope = scope;
        this.resultState = orderError;
    }

    @Override
    public Unit invoke() {
        // Mode 0 calls confirmAddFriendSeller with runner code 3, mode 1 calls cancelOfSell with
        // code 1, and every other mode calls readyDeliverOfBuyer with code 2, so mode 5 takes the
        // last branch.
        switch (this.mode) {
            case 0: {
                // String.valueOf on a null id gives the text "null", not the empty string that
                // SellOrderSubmitAction sends.
                String orderId = String.valueOf(orderInfo.getOrderId());
                StoreViewModel store = this.store;
                SellOrderActionRunner eventResultHandler = new SellOrderActionRunner(scope, store, resultState, 3);
                store.confirmAddFriendSeller(orderId, eventResultHandler);
                break;
            }
            case 1: {
                String orderId = String.valueOf(orderInfo.getOrderId());
                StoreViewModel store = this.store;
                SellOrderActionRunner eventResultHandler = new SellOrderActionRunner(scope, store, resultState, 1);
                store.cancelOfSell(orderId, eventResultHandler);
                break;
            }
            default: {
                String orderId = String.valueOf(orderInfo.getOrderId());
                StoreViewModel store = this.store;
                SellOrderActionRunner eventResultHandler = new SellOrderActionRunner(scope, store, resultState, 2);
                store.readyDeliverOfBuyer(orderId, eventResultHandler);
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
