/*
 * Builds a lookup table from androidx.lifecycle.u_2 enum ordinals to small case numbers: ON_START
 * gets 1, ON_RESUME 2, ON_STOP 3, and every other constant keeps 0.
 */
package com.peldeto.stm.ui.page.person;

public abstract class LifecycleEventSwitchMap {

    // Maps lifecycle event ordinals to switch case indices
    public static final int[] $SwitchMap$androidx$lifecycle$u_2;

    static {
        int[] map = new int[androidx.lifecycle.u_2.values().length];
        // Each NoSuchFieldError catch lets the table still load when that named constant is absent
        // at run time, leaving its slot at 0.
        try {
            map[androidx.lifecycle.u_2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.u_2.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.u_2.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$u_2 = map;
    }
}
