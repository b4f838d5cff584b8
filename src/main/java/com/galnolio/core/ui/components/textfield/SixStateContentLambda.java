/*
 * Composable content in the three-argument function shape that forwards six held states, in
 * constructor order, plus a scope, the composer and the change mask to TextFieldExamplesKt. Kind 0
 * treats arg1 as a LazyItemScope and calls borderlessItem. Any other kind treats arg1 as a C_2
 * receiver and calls registerFormCard. The helper's return value becomes the result of invoke.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class SixStateContentLambda implements Function3 {
    public final int $kind;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;

    /**
     * The kind comes last, after the six states. Each helper receives state1 to state6 in the same
     * order, so their positional meaning is shared by both kinds.
     */
    public SixStateContentLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, int i) {
        this.$kind = i;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Composer composer;
        int changed;
        switch (this.$kind) {
            case 0:
                LazyItemScope item = (LazyItemScope) arg1;
                composer = (Composer) arg2;
                // arg3 is unboxed as the change mask, so it must be a non-null Integer.
                changed = ((Integer) arg3).intValue();
                return TextFieldExamplesKt.borderlessItem(this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, item, composer, changed);
            default:
                // Any kind other than 0 lands here and expects a C_2 receiver, not a
                // LazyItemScope.
                C_2 column = (C_2) arg1;
                composer = (Composer) arg2;
                changed = ((Integer) arg3).intValue();
                return TextFieldExamplesKt.registerFormCard(this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, column, composer, changed);
        }
    }
}
