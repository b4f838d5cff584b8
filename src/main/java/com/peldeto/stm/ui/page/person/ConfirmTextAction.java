/*
 * Submits the text field's value to onSubmit when the action is enabled, first calling a() on the
 * held O0_2 if one is present.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;
import androidx.compose.ui.platform.O0_2;
import androidx.compose.ui.platform.n0_2;

import R6.a_2;
import R6.l_2;

import kotlin.Unit;

public final class ConfirmTextAction implements a_2 {
    public final boolean enabled;
    public final O0_2 disposable;
    public final l_2 onSubmit;
    public final i0_2 textState;

    public ConfirmTextAction(boolean enabled, O0_2 disposable, l_2 onSubmit, i0_2 textState) {
        this.enabled = enabled;
        this.disposable = disposable;
        this.onSubmit = onSubmit;
        this.textState = textState;
    }

    @Override
    public Object invoke() {
        // When disabled, the action does nothing: neither a() nor onSubmit runs, and Unit is still
        // returned.
        if (this.enabled) {
            O0_2 disposable = this.disposable;
            // The a() call comes before the text is read, and it is skipped when disposable is
            // null.
            if (disposable != null) {
                ((n0_2) disposable).a();
            }

            // Submits the trimmed text of the current field value.
            String text = kotlin.text.e_2.h0(((E0.B_2) this.textState.getValue()).a.c).toString();
            this.onSubmit.invoke(text);
        }

        return Unit.INSTANCE;
    }

}
