/*
 * Draws one of two bodies with a stored colour and two ints: mode 0 renders a titled column
 * through PopupsKt, and any other mode restarts a refresh label through RefreshKt.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

public final class TitledContentLambda implements Lambda2 {
    /**
     * Object because mode 0 casts it to C_2 and other modes to String; a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object value;
    public final long color;
    public final int flags;
    public final int padding;
    // Selects which content body this instance runs.
    public final int mode;

    /**
     * Parameters arrive as flags, padding, mode, color, value, unlike the field order, so call
     * sites must follow this signature.
     */
    public TitledContentLambda(int flags, int padding, int i, long color, Object value) {
        this.mode = i;
        this.value = value;
        this.color = color;
        this.flags = flags;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return PopupsKt.titledColumnContent((androidx.compose.foundation.layout.C_2) this.value, this.color, this.flags, this.padding, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return RefreshKt.restartRefreshLabel((String) this.value, this.color, this.flags, this.padding, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
