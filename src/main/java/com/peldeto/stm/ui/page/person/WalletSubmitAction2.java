/*
 * Submits a withdrawal through WalletViewModel.launchWithdraw, using the text of one input state
 * plus two string states. It does this only when kotlin.text.e_2.O returns false for that text;
 * otherwise it does nothing and returns kotlin.u_2.a.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;

import app.function.Lambda0;
import input.TextInputValue;

public final class WalletSubmitAction2 implements Lambda0 {

    public final com.peldeto.stm.viewmodel.wallet.WalletViewModel viewModel;
    public final i0_2 inputState;
    public final i0_2 firstState;
    public final i0_2 secondState;

    public WalletSubmitAction2(
        com.peldeto.stm.viewmodel.wallet.WalletViewModel walletViewModel,
        i0_2 inputState,
        i0_2 firstState,
        i0_2 secondState
    ) {
        this.viewModel = walletViewModel;
        this.inputState = inputState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // inputState must hold a TextInputValue and the other two states must hold Strings; a
        // wrong type throws ClassCastException at these casts.
        if (!kotlin.text.e_2.O(((TextInputValue) this.inputState.getValue()).content.text)) {
            String text = ((TextInputValue) this.inputState.getValue()).content.text;
            String p2 = (String) this.firstState.getValue();
            String p3 = (String) this.secondState.getValue();
            this.viewModel.launchWithdraw(text, p2, p3);
        }

        return kotlin.u_2.a;
    }
}
