/*
 * Captures every argument of a popup so it can be recomposed later with a new composer and change
 * flags. The constructor only stores values; invoke passes all fifteen, in constructor order, to
 * one of four PopupsKt restart functions: 0 plain, 1 anchored, 2 fade, any other value slide.
 * Since all four share one argument list, a change must reach the constructor, fields and every
 * call together.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;
import app.function.Lambda2;
import app.function.Lambda3;

import style.PopupStyle;

import androidx.compose.animation.O_2;
import androidx.compose.ui.t_2;

public final class PopupContentLambda implements Lambda2 {
    public final boolean enabled;
    /**
     * Typed Lambda0 and only forwarded; this class never calls it or anchor.
     */
    public final Lambda0 content;
    public final t_2 modifier;
    public final long durationMillis;
    public final boolean visible;
    public final androidx.compose.animation.M_2 enterTransition;
    public final O_2 exitTransition;
    public final long backgroundColor;
    public final PopupStyle properties;
    public final float elevation;
    public final boolean focusable;
    public final Lambda3 anchor;
    public final int widthDp;
    public final int heightDp;
    public final int paddingDp;
    // Selects which popup body this instance runs.
    public final int mode;

    /**
     * Mode is the last parameter. widthDp, heightDp and paddingDp are adjacent ints, so swapping
     * two of them at a call site still compiles and yields wrong sizes.
     */
    public PopupContentLambda(boolean enabled, Lambda0 content, t_2 modifier, long durationMillis, boolean visible, androidx.compose.animation.M_2 enterTransition, O_2 exitTransition, long backgroundColor, PopupStyle properties, float elevation, boolean focusable, Lambda3 anchor, int widthDp, int heightDp, int paddingDp, int i) {
        this.mode = i;
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.visible = visible;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.backgroundColor = backgroundColor;
        this.properties = properties;
        this.elevation = elevation;
        this.focusable = focusable;
        this.anchor = anchor;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.paddingDp = paddingDp;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return PopupsKt.restartPopup(this.enabled, this.content, this.modifier, this.durationMillis, this.visible, this.enterTransition, this.exitTransition, this.backgroundColor, this.properties, this.elevation, this.focusable, this.anchor, this.widthDp, this.heightDp, this.paddingDp, (androidx.compose.runtime.o_2) composer, (int) changed);
            case 1:
                return PopupsKt.restartAnchoredPopup(this.enabled, this.content, this.modifier, this.durationMillis, this.visible, this.enterTransition, this.exitTransition, this.backgroundColor, this.properties, this.elevation, this.focusable, this.anchor, this.widthDp, this.heightDp, this.paddingDp, (androidx.compose.runtime.o_2) composer, (int) changed);
            case 2:
                return PopupsKt.restartFadePopup(this.enabled, this.content, this.modifier, this.durationMillis, this.visible, this.enterTransition, this.exitTransition, this.backgroundColor, this.properties, this.elevation, this.focusable, this.anchor, this.widthDp, this.heightDp, this.paddingDp, (androidx.compose.runtime.o_2) composer, (int) changed);
            // Any mode outside 0 to 2, negative values included, restarts the slide popup.
            default:
                return PopupsKt.restartSlidePopup(this.enabled, this.content, this.modifier, this.durationMillis, this.visible, this.enterTransition, this.exitTransition, this.backgroundColor, this.properties, this.elevation, this.focusable, this.anchor, this.widthDp, this.heightDp, this.paddingDp, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
