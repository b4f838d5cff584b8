/*
 * Captures a spacer's spacing, modifier and two int settings, then replays them into one of two
 * spacer composables when called with a composer and a changed value. Each call passes the same
 * captured values, so repeated invocations render with identical settings.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Calls the vertical spacer (variant 0) or the horizontal spacer (any other variant).
public final class CommonComponentLambda implements Lambda2 {
    public final float spacing;
    public final Modifier modifier;
    public final int count;
    public final int style;
    public final int variant;

    /**
     * Every field is final and set once here, so the replayed call can never see later edits.
     */
    public CommonComponentLambda(float spacing, Modifier modifier, int count, int style, int variant) {
        this.variant = variant;
        this.spacing = spacing;
        this.modifier = modifier;
        this.count = count;
        this.style = style;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case  0: {
                Composer composer = (Composer) composerArg;
                // A changedArg that is null or not an Integer fails right here, before the spacer
                // is reached.
                int changed = ((Integer) changedArg).intValue();
                return CommonComponentsKt.invokeVSpacer(this.spacing, this.modifier, this.count, this.style, composer, changed);
            }
        }
        {
            Composer composer = (Composer) composerArg;
            int changed = ((Integer) changedArg).intValue();
            // Captured values go first and the call-time composer and changed value last, matching
            // the order used in the variant 0 branch.
            return CommonComponentsKt.invokeHSpacer(this.spacing, this.modifier, this.count, this.style, composer, changed);
        }
    }
}
