/*
 * Captures a scroll fraction and an animation flag. When invoked with a TransitionScope, it hands
 * all three to AppNav3HostKt.applyTransitionLayer and returns that result.
 */
package com.galnolio.core.navigation;

import app.function.Lambda1;

import transition.TransitionScope;

public final class AppNavHostContent implements Lambda1 {
    public final boolean animated;
    public final float scrollFraction;

    public AppNavHostContent(float scrollFraction, boolean animated) {
        this.animated = animated;
        this.scrollFraction = scrollFraction;
    }

    @Override
    public final Object invoke(Object arg) {
        float fraction = this.scrollFraction;
        // The cast throws ClassCastException if the argument is not a TransitionScope.
        TransitionScope scope = (TransitionScope) arg;
        return AppNav3HostKt.applyTransitionLayer(this.animated, fraction, scope);
    }
}
