/*
 * Returns one of thirty fixed empty slot results, picked by the index given at construction,
 * through a no-argument call. Most of them are empty action-bar or detail slots; the others are
 * empty popup slots, an empty dialog action, and empty refresh slots. Holding only an int, one
 * instance per index can be reused wherever an empty slot of that kind is needed.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;

public final class ComposableSingletonLambda implements Lambda0 {

    /**
     * The mapping from index to slot number is not ordered; for example, index 6 yields slot 1, 8
     * yields slot 2 and 18 yields slot 0.
     */
    public final int index;

    public ComposableSingletonLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Only index 0 to 28 map to their own cases; every other value, negative or past 28,
        // reaches the last refresh slot.
        switch (index) {
            case 0 : {
                // Indices 0 to 5 yield action-bar slots 14 to 19, so the slot number is not the
                // index.
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot14$lambda$0();
            }
            case 1 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot15$lambda$0();
            }
            case 2 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot16$lambda$0();
            }
            case 3 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot17$lambda$0();
            }
            case 4 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot18$lambda$0();
            }
            case 5 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot19$lambda$0();
            }
            case 6 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot1$lambda$0();
            }
            case 7 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot20$lambda$0();
            }
            case 8 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot2$lambda$0();
            }
            case 9 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot3$lambda$0();
            }
            case 10: {
                // Detail slots sit among the action-bar slots, at index 10 and index 17, which
                // shifts the slot numbers of the indices around them.
                return ComposableSingletons$ActionBarKt.emptyDetailSlot1$lambda$0();
            }
            case 11 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot4$lambda$0();
            }
            case 12: {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot5$lambda$0();
            }
            case 13 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot6$lambda$0();
            }
            case 14 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot7$lambda$0();
            }
            case 15: {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot8$lambda$0();
            }
            case 16 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot9$lambda$0();
            }
            case 17 : {
                return ComposableSingletons$ActionBarKt.emptyDetailSlot2$lambda$0();
            }
            case 18 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot0$lambda$0();
            }
            case 19 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot10$lambda$0();
            }
            case 20 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot11$lambda$0();
            }
            case 21 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot12$lambda$0();
            }
            case 22 : {
                return ComposableSingletons$ActionBarKt.emptyActionBarSlot13$lambda$0();
            }
            case 23 : {
                // Indices 23 to 25 take popups in bottom, top, center order.
                return ComposableSingletons$PopupsKt.emptyBottomPopupSlot$lambda$0();
            }
            case 24 : {
                return ComposableSingletons$PopupsKt.emptyTopPopupSlot$lambda$0();
            }
            case 25 : {
                return ComposableSingletons$PopupsKt.emptyCenterPopupSlot$lambda$0();
            }
            case 26 : {
                // Index 26 is the only one whose body comes from the dialog state.
                return DialogState.emptyAction$lambda$0$0();
            }
            case 27 : {
                // Indices 27, 28 and the default fall to the refresh slots 1, 2 and 3.
                return RefreshKt.refreshEmptySlot1$lambda$0();
            }
            case 28 : {
                return RefreshKt.refreshEmptySlot2$lambda$0();
            }
            default : {
                return RefreshKt.refreshEmptySlot3$lambda$0();
            }
        }
    }
}
