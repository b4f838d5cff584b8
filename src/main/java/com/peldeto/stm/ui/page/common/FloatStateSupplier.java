/*
 * Reads the current float of the wrapped state through n0_2's l method and returns it boxed as a
 * Float. Both switch branches do the same read, so kind, whether it is 0 or any other value, does
 * not change the result.
 */
package com.peldeto.stm.ui.page.common;

import androidx.compose.runtime.f0_2;
import androidx.compose.runtime.n0_2;

import app.function.Lambda0;

public final /* synthetic */ class FloatStateSupplier implements Lambda0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ f0_2 state;

    public /* synthetic */ FloatStateSupplier(f0_2 floatState, int i) {
        this.kind = i;
        this.state = floatState;
    }

    @Override // app.function.Lambda0
    public final Object invoke() {
        Float valueOf;
        int i = this.kind;
        f0_2 floatState = this.state;
        switch (i) {
            case 0:
                valueOf = Float.valueOf(((n0_2) floatState).l());
                break;
            default:
                valueOf = Float.valueOf(((n0_2) floatState).l());
                break;
        }
        return valueOf;
    }
}
