/*
 * Maps u_2 ordinals to case numbers: ON_START gives 1, ON_RESUME 2, ON_DESTROY 3, and every other
 * constant 0.
 */
package com.peldeto.stm.ui.page.main;

import androidx.lifecycle.u_2;

// Ordinal lookup table used when switching on lifecycle events
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$u_2;

    static {
        int[] is = new int[u_2.values().length];
        try {
            // Separate try blocks let a constant missing at run time leave only its own slot at 0.
            is[u_2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[u_2.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[u_2.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$u_2 = is;
    }
}
