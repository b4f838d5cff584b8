/*
 * Renders one row of a lazy list of items for sale. invoke takes the list scope, row index,
 * composer and change bits, and picks the SellItemInfoVO at that index. It passes that item to
 * JewelryBuyListScreenKt.SellItemCard together with the jewelry details from the HomeUiState in
 * viewModelState and a boolean read from selectedTabState.
 */
package com.peldeto.stm.ui.page.home;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.o0;

import com.peldeto.stm.data.model.JewelryInfoVO;
import com.peldeto.stm.data.model.SellItemInfoVO;
import com.peldeto.stm.viewmodel.home.HomeUiState;

import app.function.Lambda4;

import java.util.List;

public final class SellItemListItem implements Lambda4 {
    public final List items;
    public final i0_2 viewModelState;
    public final g0_2 selectedTabState;

    public SellItemListItem(List items, i0_2 viewModelState, g0_2 selectedTabState) {
        this.items = items;
        this.viewModelState = viewModelState;
        this.selectedTabState = selectedTabState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.d_2 scope = (androidx.compose.foundation.lazy.d_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        int changed = ((Number) changedArg).intValue();

        // Fill in the changed bits for the scope and index when the caller left them unknown
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.t_2) composer).f(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.t_2) composer).d(index) ? 32 : 16;
        }

        // Worked example: changed 0 with both checks false gives dirty 2|16 = 18, and 18 & 0x93 is
        // 18, not 146, so needsRender is true. By contrast, changed 0x80 gives dirty 0x92 = 146
        // and needsRender false.
        boolean needsRender = (dirty & 0x93) != 146;
        int groupIndex = dirty & 1;
        androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
        if (composerImpl.T(groupIndex, needsRender)) {
            // index must lie within items, since List.get throws IndexOutOfBoundsException
            // otherwise, and an element that is not a SellItemInfoVO fails the cast.
            Object item = this.items.get(index);
            SellItemInfoVO sellItem = (SellItemInfoVO) item;
            // c0 here and p(false) after the card are called as a pair, and only on this path.
            composerImpl.c0(1936975086);
            JewelryInfoVO jewelryDetails = ((HomeUiState) this.viewModelState.getValue()).jewelryDetails;
            // A null jewelryDetails is replaced by a JewelryInfoVO built from nulls, so
            // SellItemCard always receives an object.
            if (jewelryDetails == null) {
                jewelryDetails = new JewelryInfoVO(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
            }
            boolean isRefreshing = ((o0) this.selectedTabState).l();
            JewelryBuyListScreenKt.SellItemCard(sellItem, jewelryDetails, isRefreshing, composerImpl, 0);
            composerImpl.p(false);
        } else {
            composerImpl.W();
        }
        return kotlin.u_2.a;
    }
}
