/*
 * On invoke, requests CNY wallet trades for a time range by passing the value of passwordState and
 * the range's start and end times to WalletViewModel.loadCnyWalletTrade. Mode 0 sends true as the
 * last argument, and every other mode sends false.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;

import R6.a_2;

import com.peldeto.stm.viewmodel.wallet.WalletViewModel;

import kotlin.Unit;

public final class WalletSubmitAction implements a_2 {
    public final int mode;
    public final WalletViewModel viewModel;
    public final WalletMonthTimeRange account;
    public final i0_2 passwordState;

    public WalletSubmitAction(WalletViewModel viewModel, WalletMonthTimeRange account, i0_2 passwordState, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.account = account;
        this.passwordState = passwordState;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                // The state value is cast to String, so a non-String value throws
                // ClassCastException before any request, while a null value is passed on.
                String value = (String) this.passwordState.getValue();
                // The start and end times are read from the range at the moment of the call.
                WalletMonthTimeRange range = this.account;
                String startTime = range.startTime;
                String endTime = range.endTime;
                viewModel.loadCnyWalletTrade(value, startTime, endTime, true);
                return Unit.INSTANCE;
            }
            default: {
                String value = (String) this.passwordState.getValue();
                WalletMonthTimeRange range = this.account;
                String startTime = range.startTime;
                String endTime = range.endTime;
                viewModel.loadCnyWalletTrade(value, startTime, endTime, false);
                return Unit.INSTANCE;
            }
        }
    }

}
