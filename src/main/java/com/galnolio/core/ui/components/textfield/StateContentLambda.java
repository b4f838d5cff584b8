/*
 * Composable content in the three-argument function shape that forwards two held states, a
 * LazyItemScope, the composer and the change mask to TextFieldExamplesKt.passwordItem for kind 0
 * or formItem for any other kind.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class StateContentLambda implements Function3 {
    public final int $kind;
    public final MutableState state1;
    public final MutableState state2;

    /**
     * The kind comes last. state1 and state2 keep their order in both helper calls.
     */
    public StateContentLambda(MutableState mutableState, MutableState mutableState2, int i) {
        this.$kind = i;
        this.state1 = mutableState;
        this.state2 = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Composer composer;
        int changed;
        switch (this.$kind) {
            case 0:
                LazyItemScope item = (LazyItemScope) arg1;
                composer = (Composer) arg2;
                changed = ((Integer) arg3).intValue();
                return TextFieldExamplesKt.passwordItem(this.state1, this.state2, item, composer, changed);
            // Every kind other than 0, including negative values, reaches formItem.
            default:
                LazyItemScope item2 = (LazyItemScope) arg1;
                composer = (Composer) arg2;
                changed = ((Integer) arg3).intValue();
                return TextFieldExamplesKt.formItem(this.state1, this.state2, item2, composer, changed);
        }
    }
}
