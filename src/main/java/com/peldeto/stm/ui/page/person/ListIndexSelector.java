/*
 * Maps a chosen index to the integer stored at that position in items and writes it into
 * selectedState; both modes behave the same.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;

import R6.l_2;

import java.util.List;

import kotlin.Unit;

public final class ListIndexSelector implements l_2 {
    public final int mode;
    public final List items;
    public final i0_2 selectedState;

    public ListIndexSelector(List items, i0_2 selectedState, int mode) {
        this.mode = mode;
        this.items = items;
        this.selectedState = selectedState;
    }

    @Override
    public Object invoke(Object num) {
        int index = (Integer) num;
        switch (this.mode) {
            case 0:
                // The item is read as a Number and narrowed with intValue, so for items [10, 20,
                // 30] and index 1 the state gets 20. An index outside items throws from List.get
                // before the state changes.
                Integer selected = ((Number) this.items.get(index)).intValue();
                selectedState.setValue(selected);
                return Unit.INSTANCE;

            default:
                Integer selectedItem = ((Number) this.items.get(index)).intValue();
                selectedState.setValue(selectedItem);
                return Unit.INSTANCE;

        }

    }
}
