/*
 * Captures a color, an enabled flag and a click function, and turns a modifier into the debounced
 * clickable each time it is called with a composer. The captured values are fixed; only the
 * modifier and composer arguments change between calls.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;
import app.function.Lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Modifier factory lambda for the debounced clickable.
public final class ContentSlotLambda implements Lambda3 {
    public final long color;
    public final boolean enabled;
    public final Lambda0 content;

    /**
     * The onClick argument is stored in the field named content.
     */
    public ContentSlotLambda(long color, Lambda0 onClick, boolean enabled) {
        this.color = color;
        this.enabled = enabled;
        this.content = onClick;
    }

    @Override
    public Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier)modifierArg;
        Composer composer = (Composer)composerArg;
        int changed = ((Integer)changedArg).intValue();
        // Captured values are passed first, then the modifier, composer and changed value given at
        // call time.
        return CommonComponentsKt.invokeDebouncedClickable(this.color, this.enabled, this.content, modifier, composer, changed);
    }
}
