/*
 * Wraps one of three click handlers as a no-argument callback: the constructor stores a target, a
 * shared state and a mode, and invoke later passes the stored pair to the handler the mode picks.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;

import androidx.compose.runtime.i0_2;

public final class ActionBarCallbackLambda implements Lambda0 {
    /**
     * Typed as Object because its class depends on mode: ActionItem for 0, OverflowMenuItem for 1
     * and Lambda0 for any other value, so a mismatch throws ClassCastException inside invoke.
     */
    public final Object callback;
    public final i0_2 state;
    // Selects which click handler this instance runs.
    public final int mode;

    public ActionBarCallbackLambda(Object callback, i0_2 state, int i) {
        this.mode = i;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ActionBarKt.onActionItemClick((ActionItem) this.callback, this.state);
            case 1:
                return ActionBarKt.onOverflowItemClick((OverflowMenuItem) this.callback, this.state);
            default:
                return CommonComponentsKt.onDebouncedClickInvoked((Lambda0) this.callback, this.state);
        }
    }

}
