/*
 * Wraps a Lambda0 and calls it exactly once per invoke, then returns kotlin.u_2.a. All sixteen
 * branches of the switch, the fifteen numbered cases and the default, make the same single call,
 * so the stored mode never changes what happens.
 */
package com.peldeto.stm.ui.page.person;

import app.function.Lambda0;

public final class SwitchedAction implements Lambda0 {

    public final int mode;
    public final Lambda0 action;

    /**
     * The argument order is mode first and action second, the reverse of DialogCloser and
     * WalletToggleAction.
     */
    public SwitchedAction(int i, Lambda0 function0) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Lambda0 function0 = this.action;

        // action is not null-checked, so a null action throws NullPointerException in whichever
        // case runs. Whatever the wrapped action returns is dropped, and kotlin.u_2.a is returned
        // instead.
        switch (i) {
            case 0: {
                function0.invoke();
                break;
            }
            case 1: {
                function0.invoke();
                break;
            }
            case 2: {
                function0.invoke();
                break;
            }
            case 3: {
                function0.invoke();
                break;
            }
            case 4: {
                function0.invoke();
                break;
            }
            case 5: {
                function0.invoke();
                break;
            }
            case 6: {
                function0.invoke();
                break;
            }
            case 7: {
                function0.invoke();
                break;
            }
            case 8: {
                function0.invoke();
                break;
            }
            case 9: {
                function0.invoke();
                break;
            }
            case 10: {
                function0.invoke();
                break;
            }
            case 11: {
                function0.invoke();
                break;
            }
            case 12: {
                function0.invoke();
                break;
            }
            case 13: {
                function0.invoke();
                break;
            }
            case 14: {
                function0.invoke();
                break;
            }
            default: {
                function0.invoke();
                break;
            }
        }

        return kotlin.u_2.a;
    }
}
