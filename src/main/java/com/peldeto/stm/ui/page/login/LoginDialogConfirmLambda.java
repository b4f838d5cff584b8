/*
 * Confirms the login dialog by raising the loading flag, closing the dialog when a handle exists
 * and handing the text held in stateHolder, together with the view model, to
 * LoginScreenKt.getCaptcha.
 */
package com.peldeto.stm.ui.page.login;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;

import com.galnolio.core.navigation.DialogHandle;
import com.peldeto.stm.viewmodel.login.LoginViewModel;

import kotlin.Unit;

/**
 * The two kinds do the same steps: tick the agreement, close the dialog and send the code, which
 * opens the code screen.
 */
public final class LoginDialogConfirmLambda implements Function0<Unit> {
    public final int kind;
    public final DialogHandle dialogHandle;
    public final LoginViewModel viewModel;
    public final MutableState loading;
    public final MutableState stateHolder;

    public LoginDialogConfirmLambda(DialogHandle dialogHandle, LoginViewModel loginViewModel, MutableState loading, MutableState stateHolder, int i) {
        this.kind = i;
        this.dialogHandle = dialogHandle;
        this.viewModel = loginViewModel;
        this.loading = loading;
        this.stateHolder = stateHolder;
    }

    @Override
    public Unit invoke() {
        switch (this.kind) {
            case 0:
                // loading is set to TRUE before the dialog closes and before the request starts,
                // so the flag is already up when getCaptcha runs; nothing in this class sets it
                // back.
                this.loading.setValue(Boolean.TRUE);
                DialogHandle dialogHandle = this.dialogHandle;
                // A null dialogHandle is allowed and only skips the close; the captcha request
                // still goes out.
                if (dialogHandle != null) {
                    dialogHandle.close();
                }
                MutableState holder = this.stateHolder;
                // stateHolder must hold a TextFieldValue, or the cast throws; only its text is
                // passed on, so selection and composition are dropped.
                String str = ((TextFieldValue) holder.getValue()).getText();
                LoginScreenKt.getCaptcha(this.viewModel, str);
                return Unit.INSTANCE;
            default:
                this.loading.setValue(Boolean.TRUE);
                DialogHandle dialogHandle2 = this.dialogHandle;
                if (dialogHandle2 != null) {
                    dialogHandle2.close();
                }
                MutableState holder2 = this.stateHolder;
                String str2 = ((TextFieldValue) holder2.getValue()).getText();
                LoginScreenKt.getCaptcha(this.viewModel, str2);
                return Unit.INSTANCE;
        }
    }
}
