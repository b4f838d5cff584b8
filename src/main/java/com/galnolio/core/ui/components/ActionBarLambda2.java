/*
 * Wraps one action-bar call on a captured state object as a no-argument function, so that it can
 * be handed around and run later. The variant fixed at construction picks whether invoking it
 * shows or dismisses the overflow menu.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;

import androidx.compose.runtime.i0_2;

public final class ActionBarLambda2 implements Lambda0 {

    public final i0_2 state;
    public final int variant;

    public ActionBarLambda2(i0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Only variant 0 shows the menu; every other value, negatives included, drops through to
        // the dismiss call below.
        switch (variant) {
            case  0: {
                return ActionBarKt.showOverflowMenu(this.state);
            }
        }
        {
            return ActionBarKt.dismissOverflowMenu(this.state);
        }
    }
}
