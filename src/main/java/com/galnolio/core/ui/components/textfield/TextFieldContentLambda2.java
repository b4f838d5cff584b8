/*
 * Composable slot content in the two-argument function shape that forwards one held h0.f_2 object,
 * the composer and the change mask to one of six TextFieldsKt icon functions chosen by kind. Kind
 * 0 uses appLeadingIconSlot, 1 borderlessIcon, 2 borderlessDefaultIcon, 3 appDefaultIcon and 4
 * appNestedIcon; every other value uses appLeadingIcon. Each branch returns the helper's result.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda2 implements Function2 {
    public final int $kind;
    public final h0.f_2 state;

    /**
     * The argument order is state, then kind. The same state object is passed to whichever icon
     * function the kind selects.
     */
    public TextFieldContentLambda2(h0.f_2 state, int i) {
        this.$kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                return TextFieldsKt.appLeadingIconSlot(this.state, composer, changed);
            case 1:
                Composer composer2 = (Composer) arg1;
                int changed2 = ((Integer) arg2).intValue();
                return TextFieldsKt.borderlessIcon(this.state, composer2, changed2);
            case 2:
                Composer composer3 = (Composer) arg1;
                int changed3 = ((Integer) arg2).intValue();
                return TextFieldsKt.borderlessDefaultIcon(this.state, composer3, changed3);
            case 3:
                Composer composer4 = (Composer) arg1;
                int changed4 = ((Integer) arg2).intValue();
                return TextFieldsKt.appDefaultIcon(this.state, composer4, changed4);
            case 4:
                Composer composer5 = (Composer) arg1;
                int changed5 = ((Integer) arg2).intValue();
                return TextFieldsKt.appNestedIcon(this.state, composer5, changed5);
            // Kinds 5 and up, and negative kinds, reach appLeadingIcon.
            default:
                Composer composer6 = (Composer) arg1;
                int changed6 = ((Integer) arg2).intValue();
                return TextFieldsKt.appLeadingIcon(this.state, composer6, changed6);
        }
    }
}
