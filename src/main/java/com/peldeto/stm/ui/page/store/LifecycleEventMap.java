/*
 * Maps lifecycle event ordinals to switch case numbers: ON_START gives 1, ON_RESUME 2 and ON_STOP
 * 3, and every other event stays at 0 and reaches the default case.
 */
package com.peldeto.stm.ui.page.store;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$u_2;

    static {
        int[] mapping = new int[androidx.lifecycle.u_2.values().length];
        // Each NoSuchFieldError catch means that a constant missing at run time leaves its slot at
        // 0 instead of failing class initialisation.
        try {
            mapping[androidx.lifecycle.u_2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.lifecycle.u_2.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.lifecycle.u_2.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$u_2 = mapping;
    }
}
