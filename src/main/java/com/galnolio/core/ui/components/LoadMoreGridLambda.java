/*
 * Renders a load-more item or footer inside a lazy grid or list with the captured LoadMoreState
 * and callback. Modes 0 and 1 cast the scope to the grid type j, while mode 2, mode 3 and any
 * other value cast it to d_2, so the mode must match the container that invokes it, or the cast
 * fails.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;
import app.function.Lambda3;

import androidx.compose.foundation.lazy.grid.j;

public final class LoadMoreGridLambda implements Lambda3 {
    public final LoadMoreState loadMoreState;
    public final Lambda0 onLoadMore;
    // Selects which footer body this instance runs.
    public final int mode;

    public LoadMoreGridLambda(LoadMoreState loadMoreState, Lambda0 onLoadMore, int i) {
        this.mode = i;
        this.loadMoreState = loadMoreState;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return RefreshKt.gridLoadMoreItem(this.loadMoreState, this.onLoadMore, (j) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
            case 1:
                return RefreshKt.gridLoadMoreFooter(this.loadMoreState, this.onLoadMore, (j) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
            case 2:
                return RefreshKt.listLoadMoreItem(this.loadMoreState, this.onLoadMore, (androidx.compose.foundation.lazy.d_2) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return RefreshKt.listLoadMoreFooter(this.loadMoreState, this.onLoadMore, (androidx.compose.foundation.lazy.d_2) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
