/*
 * Holds the arguments of a refresh box so it can be recomposed with a new composer: mode 0
 * restarts the plain refresh box and any other mode the aligned one, both taking the same flag,
 * callback, modifier, content, flags and extra.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;
import app.function.Lambda2;

import androidx.compose.foundation.layout.x0_2;
import androidx.compose.ui.f_2;
import androidx.compose.ui.t_2;

public final class RefreshContentLambda implements Lambda2 {
    public final boolean enabled;
    public final Lambda0 onRefresh;
    public final t_2 modifier;
    /**
     * Object because mode 0 casts it to x0_2 and every other mode to f_2; the caller must pass the
     * type matching the mode or invoke throws ClassCastException.
     */
    public final Object contentPadding;
    public final Lambda2 content;
    public final int flags;
    public final int extra;
    // Selects which refresh body this instance runs.
    public final int mode;

    /**
     * i becomes flags, i2 extra and i3 the mode, so callers must keep that order of the three
     * ints.
     */
    public RefreshContentLambda(boolean enabled, Lambda0 onRefresh, t_2 modifier, Object contentPadding, Lambda2 content, int i, int i2, int i3) {
        this.mode = i3;
        this.enabled = enabled;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.content = content;
        this.flags = i;
        this.extra = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return RefreshKt.restartRefreshBox(this.enabled, this.onRefresh, this.modifier, (x0_2) this.contentPadding, this.content, this.flags, this.extra, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return RefreshKt.restartAlignedRefreshBox(this.enabled, this.onRefresh, this.modifier, (f_2) this.contentPadding, this.content, this.flags, this.extra, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
