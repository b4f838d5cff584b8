/*
 * Draws an ActionItem icon either in a dropdown (mode 0) or on the bar (any other mode), passing
 * the captured item and duration through unchanged together with the composer and change flags
 * given to invoke.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

public final class ActionItemLambda implements Lambda2 {
    public final ActionItem item;
    /**
     * Only forwarded; nothing in this class reads or checks it.
     */
    public final long duration;
    // Selects which icon body this instance runs.
    public final int mode;

    public ActionItemLambda(ActionItem actionItem, long duration, int i) {
        this.mode = i;
        this.item = actionItem;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return ActionBarKt.drawDropdownItemIcon(this.item, this.duration, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return ActionBarKt.drawActionItemIcon(this.item, this.duration, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
