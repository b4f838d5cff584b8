/*
 * Grid counterpart of the list bottom checks: invoke passes the stored grid state to the
 * bottom-reached test for mode 0 or to the load-more test for any other mode, and returns that
 * function's result as is.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;

import androidx.compose.foundation.lazy.grid.z_2;

public final class GridBottomReachedLambda implements Lambda0 {
    public final z_2 state;
    // Selects which body this instance runs.
    public final int mode;

    public GridBottomReachedLambda(z_2 gridState, int i) {
        this.mode = i;
        this.state = gridState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return RefreshKt$OnGridBottomReached$1$1.isBottomReached(this.state);
            default:
                return RefreshKt$OnGridBottomReached$3$1.shouldLoadMore(this.state);
        }
    }

}
