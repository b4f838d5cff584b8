/*
 * Lets one Lambda2 type draw three different action bar pieces: invoke receives the composer and
 * change flags and forwards them, with the stored item, to the drawing function the mode selects.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

import graphics.IconImage;

public final class ActionBarItemLambda implements Lambda2 {
    public final Object item;
    // Selects which item body this instance runs.
    public final int mode;

    public ActionBarItemLambda(Object item, int i) {
        this.mode = i;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return ActionBarKt.drawActionItemLabel((ActionItem) this.item, (androidx.compose.runtime.o_2) composer, (int) changed);
            case 1:
                return ActionBarKt.drawOverflowLeadingIcon((IconImage) this.item, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return ActionBarKt.drawOverflowItemLabel((OverflowMenuItem) this.item, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
