package com.peldeto.stm.ui.page.login;

import text.InputValue;

import androidx.compose.foundation.lazy.n_2;
import androidx.compose.runtime.i0_2;

import app.function.Lambda0;

import com.galnolio.core.navigation.DialogHandle;
import com.peldeto.stm.viewmodel.login.LoginViewModel;

import kotlin.Unit;

/**
 * The two kinds differ only in the tag, 16 or 17, that is passed with the state holder to n_2 and
 * handed to sendCode.
 */
public final class LoginDialogConfirmLambda implements Lambda0 {
    public final int kind;
    public final DialogHandle dialogHandle;
    public final LoginViewModel viewModel;
    public final i0_2 loading;
    public final i0_2 stateHolder;

    public LoginDialogConfirmLambda(DialogHandle dialogHandle, LoginViewModel loginViewModel, i0_2 loading, i0_2 stateHolder, int i) {
        this.kind = i;
        this.dialogHandle = dialogHandle;
        this.viewModel = loginViewModel;
        this.loading = loading;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // Loading is set to true before the dialog closes, so it is already set when
                // sendCode runs.
                this.loading.setValue(Boolean.TRUE);
                DialogHandle dialogHandle = this.dialogHandle;
                // A null dialog handle is skipped, and the code is still requested.
                if (dialogHandle != null) {
                    dialogHandle.close();
                }
                i0_2 holder = this.stateHolder;
                // The text is read when the action runs, not when the lambda is built, so the
                // latest input is sent.
                String str = ((InputValue) holder.getValue()).content.text;
                this.viewModel.sendCode(str, new n_2(holder, 16));
                return Unit.INSTANCE;
            default:
                this.loading.setValue(Boolean.TRUE);
                DialogHandle dialogHandle2 = this.dialogHandle;
                if (dialogHandle2 != null) {
                    dialogHandle2.close();
                }
                i0_2 holder2 = this.stateHolder;
                String str2 = ((InputValue) holder2.getValue()).content.text;
                this.viewModel.sendCode(str2, new n_2(holder2, 17));
                return Unit.INSTANCE;
        }
    }
}
