/*
 * Loads buyer CD key orders from the view model when invoked, passing the current string in a
 * mutable state. Kind 0 sends true as the second argument and any other kind sends false. The
 * state is read fresh on each call.
 */
package com.peldeto.stm.ui.page.order.cdkey;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel;

import kotlin.Unit;

/**
 * Implements the raw Function0 type, so invoke is declared to return Object; every branch returns
 * Unit.INSTANCE.
 */
public final class CdKeyActionCallback implements Function0 {
    public final int kind;
    public final CDKeyViewModel viewModel;
    public final MutableState valueState;

    public CdKeyActionCallback(CDKeyViewModel cdKeyViewModel, MutableState valueState, int kind) {
        this.kind = kind;
        this.viewModel = cdKeyViewModel;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CDKeyViewModel cdKeyViewModel = this.viewModel;
                String value = (String) this.valueState.getValue();
                cdKeyViewModel.loadPageSellCdkeyOrderOfBuyer(value, true);
                break;
            }
            default: {
                CDKeyViewModel cdKeyViewModel = this.viewModel;
                String value = (String) this.valueState.getValue();
                cdKeyViewModel.loadPageSellCdkeyOrderOfBuyer(value, false);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
