package com.peldeto.stm.ui.page.order.sell;

import androidx.activity.o_2;
import androidx.compose.runtime.i0_2;

import R6.a_2;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.ui.page.store.StoreShippedLaunchAction;
import com.peldeto.stm.viewmodel.store.StoreViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Requests permission, then delivers with the given text for this order. Mode 0 reports through a
 * SellOrderActionRunner, and any other mode through a StoreShippedLaunchAction.
 */
public final class SellOrderSubmitAction implements a_2 {
    public final int mode;
    public final StoreViewModel store;
    public final o_2 backDispatcher;
    public final String text;
    public final SellOrderInfoVO orderInfo;
    public final CoroutineScope scope;
    public final i0_2 resultState;

    public SellOrderSubmitAction(StoreViewModel store, o_2 backDispatcher, String it, SellOrderInfoVO orderInfo, CoroutineScope scope, i0_2 orderError, int mode) {
        this.mode = mode;
        this.store = store;
        this.backDispatcher = backDispatcher;
        this.text = it;
        this.orderInfo = orderInfo;
        this.scope = scope;
        this.resultState = orderError;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                String orderId = orderInfo.getOrderId();
                // A null order id is sent as an empty string, so the request still runs instead of
                // failing here.
                if (orderId == null) {
                    orderId = "";
                }

                StoreViewModel store = this.store;
                SellOrderActionRunner eventResultHandler = new SellOrderActionRunner(scope, store, resultState, 0);
                store.requestPermissionThenDeliver(backDispatcher, text, orderId, eventResultHandler);
                return Unit.INSTANCE;
            }
            default: {
                String orderId = orderInfo.getOrderId();
                if (orderId == null) {
                    orderId = "";
                }

                StoreViewModel store = this.store;
                // Only the result handler differs between the branches. The delivery call and its
                // arguments are the same.
                StoreShippedLaunchAction eventResultHandler = new StoreShippedLaunchAction(scope, store, resultState, 3);
                store.requestPermissionThenDeliver(backDispatcher, text, orderId, eventResultHandler);
                return Unit.INSTANCE;
            }
        }
    }

}
