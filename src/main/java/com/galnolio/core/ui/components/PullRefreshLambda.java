/*
 * Draws the pull-to-refresh indicator for five refresh containers: invoke forwards the stored
 * refresh state and enabled flag, plus the cast scope, composer and change flags, to the function
 * for mode 0 plain box, 1 list, 2 grid, 3 load-more list or any other value load-more grid.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda3;

import androidx.compose.foundation.layout.u_2;
import androidx.compose.material3.pulltorefresh.m_2;

public final class PullRefreshLambda implements Lambda3 {
    public final androidx.compose.material3.pulltorefresh.l_2 state;
    public final boolean enabled;
    // Selects which indicator body this instance runs.
    public final int mode;

    public PullRefreshLambda(m_2 refreshState, boolean enabled, int i) {
        this.mode = i;
        this.state = refreshState;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // All three arguments are cast once before the switch, so a wrong type fails for every
        // mode, even one whose function would not need that argument.
        u_2 padding = (u_2) scope;
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        int changed = (int) changedArg;
        switch (this.mode) {
            case 0:
                return RefreshKt.refreshIndicator(this.state, this.enabled, padding, composer, changed);
            case 1:
                return RefreshKt.listRefreshIndicator(this.state, this.enabled, padding, composer, changed);
            case 2:
                return RefreshKt.gridRefreshIndicator(this.state, this.enabled, padding, composer, changed);
            case 3:
                return RefreshKt.loadMoreListRefreshIndicator(this.state, this.enabled, padding, composer, changed);
            default:
                return RefreshKt.loadMoreGridRefreshIndicator(this.state, this.enabled, padding, composer, changed);
        }
    }

}
