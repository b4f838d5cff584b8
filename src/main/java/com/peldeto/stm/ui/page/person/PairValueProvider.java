/*
 * Produces one j.o result from a WalletYearMonth. Mode 0 uses the year, mode 1 the month, and any
 * other mode the text from WalletScreenKt.formatYearMonth(year, month).
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.j;

import R6.a_2;

public final class PairValueProvider implements a_2 {
    public final int mode;
    public final WalletYearMonth pair;

    public PairValueProvider(WalletYearMonth pair, int mode) {
        this.mode = mode;
        this.pair = pair;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                return j.o(this.pair.year);
            }

            case 1: {
                return j.o(this.pair.month);
            }
            default: {
                WalletYearMonth pair = this.pair;
                // The year and month are read at invoke time from the pair fixed at construction.
                return j.o(WalletScreenKt.formatYearMonth(pair.year, pair.month));
            }
        }

    }
}
