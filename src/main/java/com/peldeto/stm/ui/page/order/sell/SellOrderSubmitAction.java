/*
 * Sends the seller's delivery-audit submission for one order through
 * StoreViewModel.submitDeliverAuditOfSeller, passing the activity, the entered text and the order
 * id. Both modes make that same call with the same arguments. The mode picks only the result
 * handler: either a SellOrderActionRunner or a StoreShippedLaunchAction, each built over the
 * scope, store and result state held here.
 */
package com.peldeto.stm.ui.page.order.sell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.ui.page.store.StoreShippedLaunchAction;
import com.peldeto.stm.viewmodel.store.StoreViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class SellOrderSubmitAction implements Function0<Unit> {
    public final int mode;
    public final StoreViewModel store;
    public final ComponentActivity backDispatcher;
    public final String text;
    public final SellOrderInfoVO orderInfo;
    public final CoroutineScope scope;
    public final MutableState resultState;

    public SellOrderSubmitAction(StoreViewModel store, ComponentActivity backDispatcher, String it, SellOrderInfoVO orderInfo, CoroutineScope scope, MutableState orderError, int mode) {
        this.mode = mode;
        this.store = store;
        this.backDispatcher = backDispatcher;
        this.text = it;
        this.orderInfo = orderInfo;
        this.scope = scope;
        this.resultState = orderError;
    }

    @Override
    public Unit invoke() {
        switch (this.mode) {
            case 0: {
                String orderId = orderInfo.getOrderId();
                // A null order id is sent as an empty string, so the call never receives a null
                // id.
                if (orderId == null) {
                    orderId = "";
                }

                StoreViewModel store = this.store;
                // Mode 0 reports through SellOrderActionRunner with code 0; any other mode uses
                // StoreShippedLaunchAction with code 3 instead.
                SellOrderActionRunner eventResultHandler = new SellOrderActionRunner(scope, store, resultState, 0);
                store.submitDeliverAuditOfSeller(backDispatcher, text, orderId, eventResultHandler);
                return Unit.INSTANCE;
            }
            default: {
                String orderId = orderInfo.getOrderId();
                if (orderId == null) {
                    orderId = "";
                }

                StoreViewModel store = this.store;
                StoreShippedLaunchAction eventResultHandler = new StoreShippedLaunchAction(scope, store, resultState, 3);
                store.submitDeliverAuditOfSeller(backDispatcher, text, orderId, eventResultHandler);
                return Unit.INSTANCE;
            }
        }
    }

}
