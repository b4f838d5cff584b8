/*
 * Composable action-icon content in the two-argument function shape that forwards a held
 * Function0, a held h0.f_2 object, the composer and the change mask to TextFieldsKt.appActionIcon
 * for kind 0, borderlessActionIcon for kind 1, or appOptionalActionIcon for any other kind.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldSlotLambda implements Function2 {
    public final int $kind;
    public final Function0 slot;
    public final h0.f_2 state;

    /**
     * The argument order is Function0, state, kind. The Function0 is passed through unchanged, so
     * whatever it does runs only if the helper calls it.
     */
    public TextFieldSlotLambda(Function0 function0, h0.f_2 state, int i) {
        this.$kind = i;
        this.slot = function0;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return TextFieldsKt.appActionIcon(this.slot, this.state, composer, changed);
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return TextFieldsKt.borderlessActionIcon(this.slot, this.state, composer2, changed2);
            // Kinds 2 and up, and negative kinds, reach appOptionalActionIcon.
            default:
                Composer composer3 = (Composer) obj;
                int changed1 = ((Integer) obj2).intValue();
                return TextFieldsKt.appOptionalActionIcon(this.slot, this.state, composer3, changed1);
        }
    }
}
