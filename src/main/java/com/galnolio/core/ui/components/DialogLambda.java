/*
 * Binds dialog props and a dialog state into a no-argument callback, so a button can run the
 * confirm or cancel action later without holding either object itself.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;

public final class DialogLambda implements Lambda0 {
    public final DialogProps $props;
    public final DialogStateImpl $state;
    public final int variant;

    public DialogLambda(DialogProps $props, DialogStateImpl $state, int variant) {
        this.variant = variant;
        this.$props = $props;
        this.$state = $state;
    }

    @Override
    public Object invoke() {
        // Variant 0 confirms; every other variant cancels, so only 0 and non-0 matter.
        switch (variant) {
            case  0: {
                return DialogKt.confirmAction($props, $state);
            }
        }
        {
            return DialogKt.cancelAction($props, $state);
        }
    }
}
