/*
 * Stores the sixteen arguments of a popup that also takes insets and replays them when invoked
 * with a composer and change flags: mode 0 restarts the top popup and any other mode the bottom
 * one. Both calls get the same values in constructor order, with insets between backgroundColor
 * and properties, so the two signatures must stay aligned with the constructor.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;
import app.function.Lambda2;
import app.function.Lambda3;

import style.PopupStyle;

import androidx.compose.animation.O_2;
import androidx.compose.foundation.layout.x0_2;
import androidx.compose.ui.t_2;

public final class PopupWithInsetsLambda implements Lambda2 {
    public final boolean enabled;
    /**
     * Only forwarded; this class calls neither onDismiss nor content.
     */
    public final Lambda0 onDismiss;
    public final t_2 modifier;
    public final long durationMillis;
    public final boolean visible;
    public final androidx.compose.animation.M_2 enterTransition;
    public final O_2 exitTransition;
    public final long backgroundColor;
    public final x0_2 insets;
    public final PopupStyle properties;
    public final float elevation;
    public final boolean focusable;
    public final Lambda3 content;
    public final int widthDp;
    public final int heightDp;
    public final int paddingDp;
    // Selects which popup body this instance runs.
    public final int mode;

    public PopupWithInsetsLambda(boolean enabled, Lambda0 onDismiss, t_2 modifier, long durationMillis, boolean visible, androidx.compose.animation.M_2 enterTransition, O_2 exitTransition, long backgroundColor, x0_2 insets, PopupStyle properties, float elevation, boolean focusable, Lambda3 content, int widthDp, int heightDp, int paddingDp, int i) {
        this.mode = i;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.visible = visible;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.backgroundColor = backgroundColor;
        this.insets = insets;
        this.properties = properties;
        this.elevation = elevation;
        this.focusable = focusable;
        this.content = content;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.paddingDp = paddingDp;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return PopupsKt.restartTopPopup(this.enabled, this.onDismiss, this.modifier, this.durationMillis, this.visible, this.enterTransition, this.exitTransition, this.backgroundColor, this.insets, this.properties, this.elevation, this.focusable, this.content, this.widthDp, this.heightDp, this.paddingDp, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return PopupsKt.restartBottomPopup(this.enabled, this.onDismiss, this.modifier, this.durationMillis, this.visible, this.enterTransition, this.exitTransition, this.backgroundColor, this.insets, this.properties, this.elevation, this.focusable, this.content, this.widthDp, this.heightDp, this.paddingDp, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
