/*
 * Renders one of two buttons wired to the same click callback, picked by the mode fixed at
 * construction: mode 0 draws AboutPage.BackButton and any other value draws
 * RechargeScreenKt.ConfirmButton.
 */
package com.peldeto.stm.ui.page.person;

import app.function.Lambda0;
import app.function.Lambda2;

public final class ActionButtonRenderer implements Lambda2 {

    public final int mode;
    public final Lambda0 onClick;

    public ActionButtonRenderer(Lambda0 onClick, int dummy, int mode) {
        this.mode = mode;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) o;
        int token = this.mode;

        switch (token) {
            case 0: {
                // onClick is passed through unchanged, so whichever button is drawn calls the same
                // Lambda0; both branches pass j.z(1) and return kotlin.u_2.a.
                AboutPage.BackButton(
                    this.onClick,
                    composer,
                    androidx.compose.runtime.j.z(1)
                );
                return kotlin.u_2.a;
            }
            default: {
                RechargeScreenKt.ConfirmButton(
                    this.onClick,
                    composer,
                    androidx.compose.runtime.j.z(1)
                );
                return kotlin.u_2.a;
            }
        }
    }
}
