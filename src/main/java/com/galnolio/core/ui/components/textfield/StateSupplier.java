/*
 * Zero-argument action that passes three held states, in constructor order, to
 * TextFieldExamplesKt.logRegisterForm for kind 0 or logLoginForm for any other kind, returning the
 * helper's result.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {
    public final int $kind;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;

    /**
     * The kind is the fourth argument. The three states reach the helper as state1, state2,
     * state3, so their order at the call site decides each helper parameter.
     */
    public StateSupplier(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.$kind = i;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                MutableState mutableState = this.state2;
                return TextFieldExamplesKt.logRegisterForm(this.state1, mutableState, this.state3);
            // Every kind other than 0 reaches logLoginForm.
            default:
                MutableState mutableState2 = this.state2;
                return TextFieldExamplesKt.logLoginForm(this.state1, mutableState2, this.state3);
        }
    }
}
