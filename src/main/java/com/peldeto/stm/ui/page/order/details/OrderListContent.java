/*
 * Draws an action row from a stored list as a two-argument composable lambda. The kind-0 branch
 * and the default branch both call ActionRow with the same list and with flags built from the
 * constant 49, so kind does not change the output.
 */
package com.peldeto.stm.ui.page.order.details;

import app.coroutines.OrderDetailsComposables;
import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j;

import java.util.ArrayList;

import kotlin.Unit;

public final class OrderListContent implements Lambda2 {
    public final int kind;
    public final ArrayList items;

    public OrderListContent(ArrayList items, int changed, int kind) {
        this.kind = kind;
        // The list reference is stored as given, so changes made to that list later are seen on
        // the next invocation.
        this.items = items;
    }

    @Override // app.function.Lambda2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int changedFlags = j.z(49);
                OrderDetailsComposables.ActionRow(this.items, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = j.z(49);
                OrderDetailsComposables.ActionRow(this.items, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
