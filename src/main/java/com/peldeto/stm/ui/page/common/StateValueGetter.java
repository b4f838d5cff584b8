/*
 * Returns one FilterState field, passed through j.o, chosen by kind: 0 gives selectedSecondaryId,
 * 1 minPrice, 2 maxPrice and 3 selectedPricePresetId. Any other kind, negative values included,
 * returns selectedPrimaryId. Each field is read when invoke runs, not when the getter is built.
 */
package com.peldeto.stm.ui.page.common;

import androidx.compose.runtime.j;

import app.function.Lambda0;

public final /* synthetic */ class StateValueGetter implements Lambda0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FilterState filterState;

    public /* synthetic */ StateValueGetter(FilterState filterState, int i) {
        this.kind = i;
        this.filterState = filterState;
    }

    @Override // app.function.Lambda0
    public final Object invoke() {
        int i = this.kind;
        FilterState filterState = this.filterState;
        switch (i) {
            case 0:
                return j.o(filterState.selectedSecondaryId);
            case 1:
                return j.o(filterState.minPrice);
            case 2:
                return j.o(filterState.maxPrice);
            case 3:
                return j.o(filterState.selectedPricePresetId);
            default:
                return j.o(filterState.selectedPrimaryId);
        }
    }
}
