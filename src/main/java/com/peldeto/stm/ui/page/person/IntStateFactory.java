/*
 * Passes the fixed initialValue, boxed, to j.o on every invocation and returns whatever j.o gives
 * back; both modes take the same path.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.j;

import R6.a_2;

public final class IntStateFactory implements a_2 {

    public final int mode;
    public final int initialValue;

    public IntStateFactory(int initialValue, int mode) {
        this.mode = mode;
        this.initialValue = initialValue;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                return j.o(initialValue);
            }
            default: {
                return j.o(initialValue);
            }
        }
    }
}
