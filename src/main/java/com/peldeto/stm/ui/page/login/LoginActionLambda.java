/*
 * Runs one of two login actions chosen by kind. Kinds 0 and 1 both open the resend dialog from the
 * held LoginUiState, the view model and the form value. Any other kind logs in with the form value
 * and a string read from the same holder.
 */
package com.peldeto.stm.ui.page.login;

import androidx.compose.runtime.i0_2;

import app.function.Lambda0;

import com.peldeto.stm.viewmodel.login.LoginUiState;
import com.peldeto.stm.viewmodel.login.LoginViewModel;

import kotlin.Unit;

import ref.ValueRef;

public final class LoginActionLambda implements Lambda0 {
    public final int kind;
    public final LoginViewModel viewModel;
    public final ValueRef form;
    public final i0_2 stateHolder;

    public LoginActionLambda(LoginViewModel loginViewModel, ValueRef form, i0_2 stateHolder, int i) {
        this.kind = i;
        this.viewModel = loginViewModel;
        this.form = form;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke() {
        // stateHolder must hold a LoginUiState for kinds 0 and 1 but a String for the login
        // branch; the wrong type fails its cast with ClassCastException.
        switch (this.kind) {
            case 0:
                InputCodeScreenKt.showResendDialog((LoginUiState) this.stateHolder.getValue(), this.viewModel, this.form.value);
                return Unit.INSTANCE;
            case 1:
                LoginUiState state = (LoginUiState) this.stateHolder.getValue();
                InputCodeScreenKt.showResendDialog(state, this.viewModel, this.form.value);
                return Unit.INSTANCE;
            default:
                String str = this.form.value;
                String str2 = (String) this.stateHolder.getValue();
                this.viewModel.login(str, str2);
                return Unit.INSTANCE;
        }
    }
}
