/*
 * Holds the arguments of a bottom-reached watcher so it can be called again with a fresh composer:
 * invoke forwards state, index, enabled flag, callback and the two sizes to the grid restart
 * function in mode 0, or to the list restart function otherwise.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;
import app.function.Lambda2;

import androidx.compose.foundation.gestures.R0_2;
import androidx.compose.foundation.lazy.grid.z_2;

public final class LazyGridItemLambda implements Lambda2 {
    /**
     * Declared with the shared type R0_2 and cast in invoke to the grid state for mode 0 or the
     * list state for other modes; the other kind throws ClassCastException.
     */
    public final R0_2 state;
    public final int index;
    public final boolean enabled;
    public final Lambda0 onClick;
    public final int widthDp;
    public final int heightDp;
    // Selects the grid or list variant.
    public final int mode;

    public LazyGridItemLambda(R0_2 state, int index, boolean enabled, Lambda0 onClick, int widthDp, int heightDp, int i) {
        this.mode = i;
        this.state = state;
        this.index = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return RefreshKt.restartOnGridBottomReached((z_2) this.state, this.index, this.enabled, this.onClick, this.widthDp, this.heightDp, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return RefreshKt.restartOnBottomReached((androidx.compose.foundation.lazy.B_2) this.state, this.index, this.enabled, this.onClick, this.widthDp, this.heightDp, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
