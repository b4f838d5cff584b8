/*
 * Adapts a two-argument content lambda to the three-argument scoped form used in a refresh box, a
 * lazy list item or a lazy grid item; the mode decides which, and the scope passed to invoke must
 * be of the matching type.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;
import app.function.Lambda3;

import androidx.compose.foundation.layout.u_2;
import androidx.compose.foundation.lazy.grid.j;

public final class RefreshItemLambda implements Lambda3 {
    public final Lambda2 content;
    // Selects which item body this instance runs.
    public final int mode;

    /**
     * Mode comes first; 0 needs a u_2 scope, 1 a list d_2 scope and any other value a grid j
     * scope.
     */
    public RefreshItemLambda(int i, Lambda2 content) {
        this.mode = i;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return RefreshKt.refreshBoxContent(this.content, (u_2) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
            case 1:
                return RefreshKt.listItemContent(this.content, (androidx.compose.foundation.lazy.d_2) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return RefreshKt.gridItemContent(this.content, (j) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
