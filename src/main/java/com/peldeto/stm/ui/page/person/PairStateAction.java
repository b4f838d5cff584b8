/*
 * Reads the current values of two states and passes them, in order, to onValues when invoked; both
 * modes take the same path.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;

import R6.a_2;
import R6.p_2;

import kotlin.Unit;

public final class PairStateAction implements a_2 {
    public final int mode;
    public final p_2 onValues;
    public final i0_2 firstState;
    public final i0_2 secondState;

    public PairStateAction(p_2 onValues, i0_2 first, i0_2 second, int mode) {
        this.mode = mode;
        this.onValues = onValues;
        this.firstState = first;
        this.secondState = second;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                // Each value is read as a Number and narrowed with intValue, so a non-numeric
                // value throws ClassCastException and onValues is not called. With first = 5 and
                // second = 3, onValues receives (5, 3).
                Integer first = ((Number) this.firstState.getValue()).intValue();
                Integer second = ((Number) this.secondState.getValue()).intValue();
                onValues.invoke(first, second);
                return Unit.INSTANCE;
            }
            default: {
                Integer first = ((Number) this.firstState.getValue()).intValue();
                Integer second = ((Number) this.secondState.getValue()).intValue();
                onValues.invoke(first, second);
                return Unit.INSTANCE;
            }
        }
    }
}
