/*
 * Runs a() on an optional O0_2 and then invokes the wrapped action, returning Unit. The a() step
 * is skipped when no O0_2 was given.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.ui.platform.O0_2;
import androidx.compose.ui.platform.n0_2;

import R6.a_2;

import kotlin.Unit;

public final class DisposeThenInvokeAction implements a_2 {
    public final int mode;
    public final O0_2 disposable;
    public final a_2 action;

    public DisposeThenInvokeAction(O0_2 disposable, a_2 action, int mode) {
        this.mode = mode;
        this.disposable = disposable;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Both mode branches run the same two steps in the same order, so the mode value does not
        // change the outcome.
        switch (this.mode) {
            case 0: {
                O0_2 disposable = this.disposable;
                if (disposable != null) {
                    ((n0_2) disposable).a();
                }

                // The action runs after a(), and it still runs when disposable is null.
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                O0_2 disposable = this.disposable;
                if (disposable != null) {
                    ((n0_2) disposable).a();
                }

                action.invoke();
                return Unit.INSTANCE;
            }
        }

    }

}
