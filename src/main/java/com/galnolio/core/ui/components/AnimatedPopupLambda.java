/*
 * Carries the settings of an animated popup surface and replays them when invoked with an
 * animation scope, a composer and change flags. Mode 0 routes to the plain animated surface and
 * any other mode to the sliding one. Both branches receive the same six captured values in the
 * same order, so they differ only in which function draws.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda3;

import style.PopupStyle;

import androidx.compose.ui.t_2;

public final class AnimatedPopupLambda implements Lambda3 {
    public final t_2 modifier;
    public final PopupStyle properties;
    /**
     * Stored as a long and forwarded with no conversion.
     */
    public final long backgroundColor;
    public final float startOffset;
    public final float endOffset;
    public final Lambda3 content;
    // Selects which animated body this instance runs.
    public final int mode;

    public AnimatedPopupLambda(t_2 modifier, PopupStyle properties, long backgroundColor, float startOffset, float endOffset, Lambda3 content, int i) {
        this.mode = i;
        this.modifier = modifier;
        this.properties = properties;
        this.backgroundColor = backgroundColor;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return PopupsKt.animatedPopupSurface(this.modifier, this.properties, this.backgroundColor, this.startOffset, this.endOffset, this.content, (androidx.compose.animation.o_2) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return PopupsKt.animatedSlidePopupSurface(this.modifier, this.properties, this.backgroundColor, this.startOffset, this.endOffset, this.content, (androidx.compose.animation.o_2) scope, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
