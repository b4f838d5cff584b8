/*
 * Holds every argument of a loading overlay, fifteen settings in all, and replays them into one of
 * two overlay composables each time it is called with a composer and changed value. Both branches
 * pass the same fields in the same order, so the variant only decides which overlay is drawn.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Calls one of the two loading overlay composables, chosen by variant.
public final class StyledComponentLambda implements Lambda2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final String label;
    public final float minWidth;
    public final float minHeight;
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    /**
     * Boxed Integer, passed on to the overlay as is without unboxing.
     */
    public final Integer badge;
    public final float radius;
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;
    public final int paddingBottom;
    public final int variant;

    /**
     * The text argument is stored in the label field; variant is set first, but every field is
     * final and set once.
     */
    public StyledComponentLambda(boolean enabled, Modifier modifier, String text, float minWidth, float minHeight, long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, Integer badge, float radius, int paddingStart, int paddingEnd, int paddingTop, int paddingBottom, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.modifier = modifier;
        this.label = text;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
        this.badge = badge;
        this.radius = radius;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Only 0 selects the defaults overlay; any other variant draws the plain overlay below.
        switch (variant) {
            case  0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The field order here must stay in step with the overlay's parameter list, since
                // many neighbouring parameters share a type and a swap would not fail to compile.
                return CommonComponentsKt.invokeAppLoadingOverlayDefaults(this.enabled, this.modifier, this.label, this.minWidth, this.minHeight, this.containerColor, this.contentColor, this.disabledContainerColor, this.disabledContentColor, this.badge, this.radius, this.paddingStart, this.paddingEnd, this.paddingTop, this.paddingBottom, composer, changed);
            }
        }
        {
            Composer composer = (Composer) composerArg;
            int changed = ((Integer) changedArg).intValue();
            // Same arguments as the defaults branch, so changing a field means changing both
            // calls.
            return CommonComponentsKt.invokeAppLoadingOverlay(this.enabled, this.modifier, this.label, this.minWidth, this.minHeight, this.containerColor, this.contentColor, this.disabledContainerColor, this.disabledContentColor, this.badge, this.radius, this.paddingStart, this.paddingEnd, this.paddingTop, this.paddingBottom, composer, changed);
        }
    }
}
