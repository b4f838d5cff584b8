/*
 * Renders one part of a sell order's details as a two-argument composable lambda. The kind fixed
 * at construction selects the item summary for 0, status tips for 1, order number info for 2 and
 * party info for any other value. Each part is drawn from the stored order with the given
 * composer.
 */
package com.peldeto.stm.ui.page.order.details;

import app.coroutines.OrderDetailsComposables;
import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j;

import com.peldeto.stm.data.model.SellOrderInfoVO;

import kotlin.Unit;

public final class SellOrderDetailsContent implements Lambda2 {
    public final int kind;
    public final SellOrderInfoVO sellOrder;

    public SellOrderDetailsContent(SellOrderInfoVO sellOrderInfoVO, int changed, int kind) {
        this.kind = kind;
        this.sellOrder = sellOrderInfoVO;
    }

    @Override // app.function.Lambda2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int changedFlags = j.z(1);
                OrderDetailsComposables.ItemSummary(this.sellOrder, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = j.z(1);
                OrderDetailsComposables.OrderStatusTips(this.sellOrder, composer, changedFlags);
                break;
            }
            case 2: {
                int changedFlags = j.z(1);
                OrderDetailsComposables.OrderNumberInfo(this.sellOrder, composer, changedFlags);
                break;
            }
            // Negative kinds and anything above 2 land here, so an unexpected kind shows the party
            // info without any error.
            default: {
                int changedFlags = j.z(1);
                OrderDetailsComposables.OrderPartyInfo(this.sellOrder, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
