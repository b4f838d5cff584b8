/*
 * Renders one section of a CD key order card as a two-argument composable lambda. The kind fixed
 * at construction picks the info, status or action section for 0, 1 or 2, and the footer section
 * for any other value. Every branch passes the stored order and the composer.
 */
package com.peldeto.stm.ui.page.order.details;

import app.coroutines.OrderDetailsCardSections;
import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j;

import com.peldeto.stm.data.model.CdKeyOrderInfoVO;

import kotlin.Unit;

public final class CdKeyOrderDetailsContent implements Lambda2 {
    public final int kind;
    public final CdKeyOrderInfoVO cdKeyOrder;

    public CdKeyOrderDetailsContent(CdKeyOrderInfoVO cdKeyOrderInfoVO, int changed, int kind) {
        this.kind = kind;
        this.cdKeyOrder = cdKeyOrderInfoVO;
    }

    @Override // app.function.Lambda2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Negative kinds and any kind above 2 render the footer section.
        switch (kind) {
            case 0: {
                int changedFlags = j.z(1);
                OrderDetailsCardSections.cdKeyInfoSection(this.cdKeyOrder, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = j.z(1);
                OrderDetailsCardSections.cdKeyStatusSection(this.cdKeyOrder, composer, changedFlags);
                break;
            }
            case 2: {
                int changedFlags = j.z(1);
                OrderDetailsCardSections.cdKeyActionSection(this.cdKeyOrder, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = j.z(1);
                OrderDetailsCardSections.cdKeyFooterSection(this.cdKeyOrder, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
