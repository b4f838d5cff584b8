package com.peldeto.stm.ui.page.order.buy;

import app.function.Lambda0;
import app.function.Lambda1;

import androidx.compose.runtime.i0_2;

import kotlin.Unit;

/**
 * Zero-argument callback that hands the String held in valueState to onValueChange. The kind is
 * stored, but every value of it leads to the same call.
 */
public final class BuyInputCallback implements Lambda0 {
    public final int kind;
    public final Lambda1 onValueChange;
    public final i0_2 valueState;

    public BuyInputCallback(int kind, Lambda1 onValueChange, i0_2 valueState) {
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.valueState = valueState;
    }

    @Override // app.function.Lambda0
    public final Object invoke() {
        // Every variant passes the current state value to the callback.
        switch (this.kind) {
            case 0: {
                Lambda1 callback = this.onValueChange;
                // The state is read when the callback runs, not when it is built, so the latest
                // text is passed on. A non-String value fails this cast.
                String value = (String) this.valueState.getValue();
                callback.invoke(value);
                break;
            }
            case 1: {
                Lambda1 callback = this.onValueChange;
                String value = (String) this.valueState.getValue();
                callback.invoke(value);
                break;
            }
            default: {
                Lambda1 callback = this.onValueChange;
                String value = (String) this.valueState.getValue();
                callback.invoke(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
