/*
 * Builds a table once, at class load, from Lifecycle.Event ordinals to switch case numbers.
 */
package com.peldeto.stm.ui.page.home;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to the case numbers of a switch
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$u_2;

    static {
        // The array is sized to cover every event so any ordinal indexes it; events not set below
        // keep 0, so ON_START reads 1, ON_STOP 2 and ON_RESUME 0.
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // If a constant is missing from the runtime enum, NoSuchFieldError is caught and that
            // entry stays 0.
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$u_2 = mapping;
    }
}
