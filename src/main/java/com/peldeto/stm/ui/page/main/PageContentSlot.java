/*
 * Composable slot that shows the store screen for kind 0 and the buying-details screen for every
 * other kind, both driven by the same list state.
 */
package com.peldeto.stm.ui.page.main;

import androidx.compose.foundation.lazy.B_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;

import app.function.Lambda2;

import com.peldeto.stm.ui.page.buy.BuyingDetailsScreenKt;
import com.peldeto.stm.ui.page.store.StoreComponentsKt;

import kotlin.Unit;

public final class PageContentSlot implements Lambda2 {
    public final int kind;
    public final B_2 listState;

    public PageContentSlot(B_2 listState, int i) {
        this.kind = i;
        this.listState = listState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0: {
                // changed is false only when the low two bits of the int argument equal 2: 6
                // (binary 110) gives 2 and so false, while 7 gives 3 and so true. skipFlag is bit
                // 0, so it is 0 or 1.
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                t_2 composerImpl = (t_2) composer;
                if (composerImpl.T(skipFlag, changed)) {
                    // The screen gets listState and 0; when T returns false, W runs instead and
                    // the screen call is skipped.
                    StoreComponentsKt.StoreScreen(this.listState, composerImpl, 0);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                t_2 composerImpl = (t_2) composer;
                if (composerImpl.T(skipFlag, changed)) {
                    BuyingDetailsScreenKt.BuyingDetailsScreen(this.listState, composerImpl, 0);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
