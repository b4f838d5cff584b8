/*
 * Composable content in the three-argument function shape that forwards three held states, in
 * constructor order, plus a receiver, the composer and the change mask to TextFieldExamplesKt.
 * Kind 0 casts arg1 to C_2 and calls loginFormCard. Any other kind casts arg1 to LazyItemScope and
 * calls specialFormatItem.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class TextFieldExampleContent implements Function3 {
    public final int $kind;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;

    /**
     * The kind is the fourth argument. The three states keep the same positions in both helper
     * calls.
     */
    public TextFieldExampleContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.$kind = i;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.$kind) {
            case 0:
                C_2 column = (C_2) arg1;
                Composer composer = (Composer) arg2;
                int changed1 = ((Integer) arg3).intValue();
                return TextFieldExamplesKt.loginFormCard(this.state1, this.state2, this.state3, column, composer, changed1);
            // Every kind other than 0 reaches specialFormatItem and expects a LazyItemScope.
            default:
                LazyItemScope item = (LazyItemScope) arg1;
                Composer composer2 = (Composer) arg2;
                int changed = ((Integer) arg3).intValue();
                return TextFieldExamplesKt.specialFormatItem(this.state1, this.state2, this.state3, item, composer2, changed);
        }
    }
}
