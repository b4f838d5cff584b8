/*
 * Turns a layout measurement into a state update: invoke casts its argument to LayoutInfo and
 * hands it, with the stored state, to the title-width handler for mode 0 or to the actions-width
 * handler for every other mode.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda1;

import layout.LayoutInfo;

import androidx.compose.runtime.i0_2;

public final class ActionBarLambda implements Lambda1 {
    public final i0_2 state;
    // Selects which size callback this instance runs.
    public final int mode;

    public ActionBarLambda(i0_2 state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object layoutInfo) {
        switch (this.mode) {
            case 0:
                return ActionBarKt.onTitleWidthChanged(this.state, (LayoutInfo) layoutInfo);
            default:
                return ActionBarKt.onActionsWidthChanged(this.state, (LayoutInfo) layoutInfo);
        }
    }

}
