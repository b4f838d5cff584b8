/*
 * Zero-argument action over eighteen shared MutableState objects. Kind 0 passes all eighteen
 * states to TextFieldExamplesKt.resetTextFields, and any other kind passes the same states to
 * fillSampleValues. Both helpers receive the states in the same positional order, so the state
 * given as the nth constructor argument arrives as their nth argument. Adding, removing or
 * reordering a state therefore means changing the constructor call site and both helper signatures
 * together. The helper's return value becomes the result of invoke.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class EighteenStateLambda implements Function0 {
    public final int $kind;
    /**
     * Fields are declared in name order (state1, state10, state11, …), not position order.
     * Position is carried by the number in the name: stateN is constructor argument N and helper
     * argument N.
     */
    public final MutableState state1;
    public final MutableState state10;
    public final MutableState state11;
    public final MutableState state12;
    public final MutableState state13;
    public final MutableState state14;
    public final MutableState state15;
    public final MutableState state16;
    public final MutableState state17;
    public final MutableState state18;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    public final MutableState state9;

    /**
     * The kind is the nineteenth argument, after all eighteen states. Two MutableState arguments
     * swapped at the call site compile without error but send values to the wrong fields.
     */
    public EighteenStateLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, int i) {
        this.$kind = i;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
        this.state7 = mutableState7;
        this.state8 = mutableState8;
        this.state9 = mutableState9;
        this.state10 = mutableState10;
        this.state11 = mutableState11;
        this.state12 = mutableState12;
        this.state13 = mutableState13;
        this.state14 = mutableState14;
        this.state15 = mutableState15;
        this.state16 = mutableState16;
        this.state17 = mutableState17;
        this.state18 = mutableState18;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is distinguished. Every other value, including negative ones, falls through to
        // the fillSampleValues branch.
        switch (this.$kind) {
            case 0:
                // The locals copy the field references one to one in numeric order. state18 is
                // read directly in the call instead of through a local.
                MutableState mutableState = this.state1;
                MutableState mutableState2 = this.state2;
                MutableState mutableState3 = this.state3;
                MutableState mutableState4 = this.state4;
                MutableState mutableState5 = this.state5;
                MutableState mutableState6 = this.state6;
                MutableState mutableState7 = this.state7;
                MutableState mutableState8 = this.state8;
                MutableState mutableState9 = this.state9;
                MutableState mutableState10 = this.state10;
                MutableState mutableState11 = this.state11;
                MutableState mutableState12 = this.state12;
                MutableState mutableState13 = this.state13;
                MutableState mutableState14 = this.state14;
                MutableState mutableState15 = this.state15;
                MutableState mutableState16 = this.state16;
                MutableState mutableState17 = this.state17;
                // Returns whatever resetTextFields returns, unchanged.
                return TextFieldExamplesKt.resetTextFields(mutableState, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, mutableState7, mutableState8, mutableState9, mutableState10, mutableState11, mutableState12, mutableState13, mutableState14, mutableState15, mutableState16, mutableState17, this.state18);
            default:
                // The local numbering is offset (mutableState18 holds state1), but the mapping is
                // the same as in kind 0: stateN still goes to position N.
                MutableState mutableState18 = this.state1;
                MutableState mutableState19 = this.state2;
                MutableState mutableState20 = this.state3;
                MutableState mutableState21 = this.state4;
                MutableState mutableState22 = this.state5;
                MutableState mutableState23 = this.state6;
                MutableState mutableState24 = this.state7;
                MutableState mutableState25 = this.state8;
                MutableState mutableState26 = this.state9;
                MutableState mutableState27 = this.state10;
                MutableState mutableState28 = this.state11;
                MutableState mutableState29 = this.state12;
                MutableState mutableState30 = this.state13;
                MutableState mutableState31 = this.state14;
                MutableState mutableState32 = this.state15;
                MutableState mutableState33 = this.state16;
                MutableState mutableState34 = this.state17;
                // Returns whatever fillSampleValues returns, unchanged.
                return TextFieldExamplesKt.fillSampleValues(mutableState18, mutableState19, mutableState20, mutableState21, mutableState22, mutableState23, mutableState24, mutableState25, mutableState26, mutableState27, mutableState28, mutableState29, mutableState30, mutableState31, mutableState32, mutableState33, mutableState34, this.state18);
        }
    }
}
