/*
 * Forwards a composable call to one of two bodies that draw the stored AdaptiveDimensions at the
 * stored scale, passing the scope, composer and changed bits through unchanged.
 */
package com.galnolio.core.ui.theme;

import androidx.compose.foundation.layout.C_2;
import kotlin.jvm.functions.Function3;

// Composable content that renders adaptive dimensions with a scale factor; kind selects the body.
public final class ScaledContent
implements Function3 {
    public final int kind;
    public final AdaptiveDimensions dimensions;
    public final float scale;

    public ScaledContent(AdaptiveDimensions adaptiveDimensions, float scale, int kind) {
        this.kind = kind;
        this.dimensions = adaptiveDimensions;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int n = this.kind;
        C_2 scope = (C_2)p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
        int changed = (Integer)p3;
        switch (n) {
            default: {
                return PracticalExampleKt.renderScaledDimensionsCard(this.dimensions, this.scale, scope, composer, changed);
            }
            // Only kind 0 uses the scaled-dimensions content; every other kind, negative values
            // included, renders the scaled dimensions card.
            case 0: 
        }
        return ComposableSingletons$ThemeUsageGuideKt.scaledDimensionsContent(this.dimensions, this.scale, scope, composer, changed);
    }
}
