/*
 * Hands the current text of a mutable state to a value-change callback when invoked with no
 * arguments. The kind fixed at construction selects a branch, but all three branches read the
 * state, cast it to String and pass it on, so the outcome does not depend on kind.
 */
package com.peldeto.stm.ui.page.order.buy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class BuyInputCallback implements Function0<Unit> {
    public final int kind;
    public final Function1 onValueChange;
    public final MutableState valueState;

    public BuyInputCallback(int kind, Function1 onValueChange, MutableState valueState) {
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.valueState = valueState;
    }

    @Override
    public final Unit invoke() {
        // Every variant passes the current state value to the callback.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.onValueChange;
                // The cast accepts a String or null; any other value held by the state throws
                // ClassCastException here.
                String value = (String) this.valueState.getValue();
                callback.invoke(value);
                break;
            }
            case 1: {
                Function1 callback = this.onValueChange;
                String value = (String) this.valueState.getValue();
                callback.invoke(value);
                break;
            }
            default: {
                Function1 callback = this.onValueChange;
                String value = (String) this.valueState.getValue();
                callback.invoke(value);
                break;
            }
        }
        // Whatever the callback returns is dropped, and this method returns Unit.
        return Unit.INSTANCE;
    }
}
