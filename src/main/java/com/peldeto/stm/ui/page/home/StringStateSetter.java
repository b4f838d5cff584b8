/*
 * Stores a fixed string into a state holder when invoked. All five switch branches do the same
 * thing, calling setValue on state with value, so switchId only selects which identical branch
 * runs. Any switchId above 3, or below 0, takes the default branch.
 */
package com.peldeto.stm.ui.page.home;

import androidx.compose.runtime.i0_2;

import app.function.Lambda0;

public final class StringStateSetter implements Lambda0 {
    public final int switchId;
    public final String value;
    public final i0_2 state;

    public StringStateSetter(String value, i0_2 state, int switchId) {
        this.switchId = switchId;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The branches differ only in the local name given to the state (category, type, style,
        // brand or price); the write is the same in each.
        switch (this.switchId) {
            case 0: {
                String value = this.value;
                i0_2 categoryState = this.state;
                categoryState.setValue(value);
                return kotlin.u_2.a;
            }
            case 1: {
                String value = this.value;
                i0_2 typeState = this.state;
                typeState.setValue(value);
                return kotlin.u_2.a;
            }
            case 2: {
                String value = this.value;
                i0_2 styleState = this.state;
                styleState.setValue(value);
                return kotlin.u_2.a;
            }
            case 3: {
                String value = this.value;
                i0_2 brandState = this.state;
                brandState.setValue(value);
                return kotlin.u_2.a;
            }
            default: {
                String value = this.value;
                i0_2 priceState = this.state;
                priceState.setValue(value);
                return kotlin.u_2.a;
            }
        }
    }
}
