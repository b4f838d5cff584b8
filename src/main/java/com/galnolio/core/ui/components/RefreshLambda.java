/*
 * Maps one element through the captured content lambda to a list key (mode 0), a grid key (mode 1)
 * or a content type (any other mode), so one item source can serve all three lookups.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda1;

public final class RefreshLambda implements Lambda1 {
    public final Lambda1 content;
    // Selects which item mapping this instance runs.
    public final int mode;

    public RefreshLambda(int i, Lambda1 content) {
        this.mode = i;
        this.content = content;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.mode) {
            case 0:
                return RefreshKt.itemKeyOf(this.content, item);
            case 1:
                return RefreshKt.gridItemKeyOf(this.content, item);
            default:
                return RefreshKt.itemContentTypeOf(this.content, item);
        }
    }

}
