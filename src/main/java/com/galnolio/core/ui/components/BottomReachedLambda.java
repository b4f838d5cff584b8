/*
 * Puts three no-argument checks behind one type: modes 0 and 1 query a lazy list state for whether
 * the bottom was reached or more should load, and every other mode dismisses a dialog instead.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;

public final class BottomReachedLambda implements Lambda0 {
    /**
     * Object because modes 0 and 1 cast it to the lazy list state while any other mode casts it to
     * DialogStateImpl; passing the wrong kind throws ClassCastException in invoke.
     */
    public final Object state;
    // Selects which body this instance runs.
    public final int mode;

    public BottomReachedLambda(Object state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return RefreshKt$OnBottomReached$1$1.isBottomReached((androidx.compose.foundation.lazy.B_2) this.state);
            case 1:
                return RefreshKt$OnBottomReached$3$1.shouldLoadMore((androidx.compose.foundation.lazy.B_2) this.state);
            default:
                return DialogKt.dismissDialog((com.galnolio.core.ui.components.DialogStateImpl) this.state);
        }
    }

}
