/*
 * Both kinds run the same close step: the input session is dismissed, then, when onFinish is
 * present, it is cast to n0_2 and its b method is called.
 */
package com.peldeto.stm.ui.page.login;

import input.InputSession;

import androidx.compose.ui.platform.O0_2;
import androidx.compose.ui.platform.n0_2;

import app.function.Lambda0;

import kotlin.Unit;

public final class LoginCloseLambda implements Lambda0 {
    public final int kind;
    public final InputSession session;
    public final O0_2 onFinish;

    public LoginCloseLambda(InputSession session, O0_2 onFinish, int i) {
        this.kind = i;
        this.session = session;
        this.onFinish = onFinish;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // The session is dismissed before onFinish runs, and a null onFinish only skips
                // the second step; a non-null value that is not an n0_2 throws ClassCastException
                // at the cast.
                InputSession.dismiss(this.session);
                O0_2 finish = this.onFinish;
                if (finish != null) {
                    n0_2 controller = (n0_2) finish;
                    controller.b();
                }
                return Unit.INSTANCE;
            default:
                InputSession.dismiss(this.session);
                O0_2 finish2 = this.onFinish;
                if (finish2 != null) {
                    n0_2 controller2 = (n0_2) finish2;
                    controller2.b();
                }
                return Unit.INSTANCE;
        }
    }
}
