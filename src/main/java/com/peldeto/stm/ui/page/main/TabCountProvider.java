/*
 * Zero-argument action whose result depends on kind: kind 0 closes the DialogHandle in data when
 * it is non-null and returns Unit, and any other kind returns the size of the List in data as an
 * Integer.
 */
package com.peldeto.stm.ui.page.main;

import app.function.Lambda0;

import com.galnolio.core.navigation.DialogHandle;

import java.util.List;

import kotlin.Unit;

public final class TabCountProvider implements Lambda0 {
    public final int kind;
    public final Object data;

    public TabCountProvider(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                DialogHandle dialogHandle = (DialogHandle) this.data;
                if (dialogHandle != null) {
                    dialogHandle.close();
                }
                return Unit.INSTANCE;
            default:
                // data must match the kind, or the cast throws ClassCastException; MainScreen uses
                // kind 1 with five titles and gets 5.
                List list = (List) this.data;
                return Integer.valueOf(list.size());
        }
    }
}
