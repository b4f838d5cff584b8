/*
 * Renders a text input bound to one TextInputValue and one event callback. Mode 0 calls
 * AboutPage.InputField and any other mode calls AboutPage.DescriptionInput, both with the fixed
 * j.z(49).
 */
package com.peldeto.stm.ui.page.person;

import app.function.Lambda1;
import app.function.Lambda2;
import input.TextInputValue;

public final class PersonScreenRenderer implements Lambda2 {

    public final int mode;
    public final TextInputValue state;
    public final Lambda1 onEvent;

    /**
     * The parameter named size becomes the mode that picks the input.
     */
    public PersonScreenRenderer(TextInputValue state, Lambda1 onEvent, int dummy, int size) {
        this.mode = size;
        this.state = state;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) o;
        int token = this.mode;

        // Both branches pass the same state and callback, so switching the mode changes only which
        // input is drawn.
        switch (token) {
            case 0: {
                AboutPage.InputField(
                    this.state,
                    this.onEvent,
                    composer,
                    androidx.compose.runtime.j.z(49)
                );
                return kotlin.u_2.a;
            }
            default: {
                AboutPage.DescriptionInput(
                    this.state,
                    this.onEvent,
                    composer,
                    androidx.compose.runtime.j.z(49)
                );
                return kotlin.u_2.a;
            }
        }
    }
}
