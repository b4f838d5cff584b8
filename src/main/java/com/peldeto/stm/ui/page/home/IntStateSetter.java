/*
 * Writes a fixed int into a state holder when invoked: index 0 writes 0 through m, and every other
 * index writes 1, so index 5 behaves like index 1.
 */
package com.peldeto.stm.ui.page.home;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.o0;

import app.function.Lambda0;

public final class IntStateSetter implements Lambda0 {
    public final g0_2 state;
    public final int index;

    public IntStateSetter(g0_2 state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((o0) this.state).m(0);
                return kotlin.u_2.a;
            default:
                ((o0) this.state).m(1);
                return kotlin.u_2.a;
        }
    }
}
