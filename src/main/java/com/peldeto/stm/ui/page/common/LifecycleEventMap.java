/*
 * Builds a lookup table from Lifecycle.Event ordinals to the case numbers 1 to 5 that switch
 * statements over lifecycle events use. Events not listed here, such as ON_CREATE and ON_ANY, keep
 * 0 and so fall to a switch's default branch.
 */
package com.peldeto.stm.ui.page.common;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to switch case indexes.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The table is sized by the enum present at run time, so every ordinal is a valid index.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            // Catching NoSuchFieldError lets the table load even when a listed constant is absent
            // at run time; that entry then stays 0.
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
