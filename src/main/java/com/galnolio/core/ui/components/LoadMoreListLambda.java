/*
 * Builds the whole content of a load-more list or grid when invoked with the container's builder
 * scope: the stored header, items, per-item content, footer, load-more state and callback all go
 * to one RefreshKt builder. Mode 0 uses the list builder with a w_2 scope and every other mode the
 * grid builder with an s_2 scope.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;
import app.function.Lambda3;

import androidx.compose.foundation.lazy.w_2;

import java.util.List;

public final class LoadMoreListLambda implements Lambda1 {
    public final Lambda2 header;
    /**
     * Raw List, handed to the builder as is; this class neither copies nor inspects it, so empty
     * or null lists reach the builder unchanged.
     */
    public final List items;
    public final Lambda1 itemContent;
    public final Lambda3 footer;
    public final LoadMoreState loadMoreState;
    public final Lambda0 onLoadMore;
    // Selects the list or grid variant.
    public final int mode;

    public LoadMoreListLambda(Lambda2 header, List items, Lambda1 itemContent, Lambda3 footer, LoadMoreState loadMoreState, Lambda0 onLoadMore, int i) {
        this.mode = i;
        this.header = header;
        this.items = items;
        this.itemContent = itemContent;
        this.footer = footer;
        this.loadMoreState = loadMoreState;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.mode) {
            case 0:
                return RefreshKt.loadMoreListContent(this.header, this.items, this.itemContent, this.footer, this.loadMoreState, this.onLoadMore, (w_2) scope);
            default:
                return RefreshKt.loadMoreGridContent(this.header, this.items, this.itemContent, this.footer, this.loadMoreState, this.onLoadMore, (androidx.compose.foundation.lazy.grid.s_2) scope);
        }
    }

}
