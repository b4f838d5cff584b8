/*
 * Forwards a list to one of two update functions on the held LocalState and returns that call's
 * result: kind 0 uses updateJewelryGame and any other kind uses updateCategoryData.
 */
package com.peldeto.stm.ui.page.main;

import app.function.Lambda1;

import com.peldeto.stm.data.model.LocalState;

import java.util.List;

public final class TabListHandler implements Lambda1 {
    public final int kind;
    public final LocalState state;

    public TabListHandler(LocalState localState, int i) {
        this.kind = i;
        this.state = localState;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to List, so any other type throws ClassCastException.
                return MainScreenKt$MainScreen$1$1.updateJewelryGame(this.state, (List) obj);
            default:
                return MainScreenKt$MainScreen$2$1.updateCategoryData(this.state, (List) obj);
        }
    }
}
