/*
 * Adapts three composable bodies of the practical example to the three-argument function shape
 * that layout content takes. Each call receives a layout scope, the composer and the changed bits,
 * and forwards them together with the stored AdaptiveDimensions. The kind fixed at construction
 * picks the body, so one class serves several call sites.
 */
package com.galnolio.core.ui.theme;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.x0_2;
import kotlin.jvm.functions.Function3;

// Composable content blocks of the practical example; kind selects which one runs.
public final class PracticalExampleContent
implements Function3 {
    public final int kind;
    public final AdaptiveDimensions dimensions;

    public PracticalExampleContent(AdaptiveDimensions dimensions, int kind) {
        this.kind = kind;
        this.dimensions = dimensions;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            default: {
                C_2 scope = (C_2)p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
                int changed = (Integer)p3;
                return PracticalExampleKt.renderDimensionsSection(this.dimensions, scope, composer, changed);
            }
            case 1: {
                C_2 scope = (C_2)p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
                int changed = (Integer)p3;
                return PracticalExampleKt.renderDimensionsCard(this.dimensions, scope, composer, changed);
            }
            // Kind 0 falls out of the switch to the user-info content, whose scope argument has a
            // different type from the other two cases; any kind other than 0 or 1 renders the
            // dimensions section.
            case 0: 
        }
        x0_2 scope = (x0_2)p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
        int changed = (Integer)p3;
        return ComposableSingletons$PracticalExampleKt.userInfoContent(this.dimensions, scope, composer, changed);
    }
}
