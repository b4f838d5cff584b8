/*
 * Holds a layout scope with a weight and two int settings, and draws a weighted spacer in that
 * scope when called with a composer. The scope is held untyped, and each branch casts it to the
 * type its spacer needs.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.G0_2;
import androidx.compose.runtime.Composer;

// Calls the weighted spacer for the scope held; variant 0 expects the column scope, others the row scope.
public final class LayoutSlotLambda implements Lambda2 {
    public final Object scope;
    public final float weight;
    public final int alignment;
    public final int arrangement;
    public final int variant;

    /**
     * The constructor does not check that the scope matches the variant; a mismatch shows up only
     * when invoke runs.
     */
    public LayoutSlotLambda(Object scope, float weight, int alignment, int arrangement, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.weight = weight;
        this.alignment = alignment;
        this.arrangement = arrangement;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case  0: {
                // If variant is 0 but the scope held is not a column scope, this cast throws a
                // ClassCastException.
                C_2 columnScope = (C_2) this.scope;
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                return CommonComponentsKt.invokeColumnWeightedSpacer(columnScope, this.weight, this.alignment, this.arrangement, composer, changed);
            }
        }
        {
            // Any variant other than 0 needs a row scope here; a column scope held with such a
            // variant fails this cast.
            G0_2 rowScope = (G0_2) this.scope;
            Composer composer = (Composer)composerArg;
            int changed = ((Integer)changedArg).intValue();
            return CommonComponentsKt.invokeRowWeightedSpacer(rowScope, this.weight, this.alignment, this.arrangement, composer, changed);
        }
    }
}
