/*
 * Holds the view model, one order, a coroutine scope and a result state for a UI callback. Each
 * invoke sends a single request for that order's id, and sends it again on every call. Every
 * request also receives a new StoreShippedLaunchAction, which shares the same scope, view model
 * and result state, so all three outcomes report into one state object.
 */
package com.peldeto.stm.ui.page.store;

import androidx.compose.runtime.MutableState;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.viewmodel.store.StoreViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Order action chosen by kind: 0 confirms, 1 cancels, and any other value readies delivery. The follow-up
 * StoreShippedLaunchAction is tagged 0, 1 or 2 to match, so it can tell which request finished.
 */
public final class OrderActionLambda implements kotlin.jvm.functions.Function0<Unit> {
    /**
     * kind is not validated: every value other than 0 and 1, including negatives, takes the
     * delivery branch.
     */
    public final int kind;
    public final StoreViewModel viewModel;
    public final SellOrderInfoVO orderInfo;
    public final CoroutineScope scope;
    public final MutableState resultState;

    public OrderActionLambda(StoreViewModel viewModel, SellOrderInfoVO orderInfo, CoroutineScope scope, MutableState resultState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.orderInfo = orderInfo;
        this.scope = scope;
        this.resultState = resultState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                // The id is converted with String.valueOf each time invoke runs, so it reflects
                // the value getOrderId returns at that moment.
                String orderId = String.valueOf(this.orderInfo.getOrderId());
                CoroutineScope coroutineScope = this.scope;
                StoreViewModel storeViewModel = this.viewModel;
                MutableState state = this.resultState;
                // The view-model call receives the follow-up object directly; invoke itself does
                // nothing with the request's outcome.
                storeViewModel.confirmAddFriendSeller(orderId, new StoreShippedLaunchAction(coroutineScope, storeViewModel, state, 0));
                break;
            }
            case 1: {
                String orderId = String.valueOf(this.orderInfo.getOrderId());
                CoroutineScope coroutineScope = this.scope;
                StoreViewModel storeViewModel = this.viewModel;
                MutableState state = this.resultState;
                storeViewModel.cancelOfSell(orderId, new StoreShippedLaunchAction(coroutineScope, storeViewModel, state, 1));
                break;
            }
            default: {
                String orderId = String.valueOf(this.orderInfo.getOrderId());
                CoroutineScope coroutineScope = this.scope;
                StoreViewModel storeViewModel = this.viewModel;
                MutableState state = this.resultState;
                // This branch uses the buyer-side request even though the other two branches call
                // seller-side methods on the same view model.
                storeViewModel.readyDeliverOfBuyer(orderId, new StoreShippedLaunchAction(coroutineScope, storeViewModel, state, 2));
                break;
            }
        }
        // Returns Unit.INSTANCE on every path.
        return Unit.INSTANCE;
    }
}
