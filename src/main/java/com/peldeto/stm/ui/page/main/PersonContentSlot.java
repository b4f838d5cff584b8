/*
 * Composable slot for AboutPage.PersonScreen with a scroll state and a pager state. Kind 0 passes
 * through the usual change check, while kind 1 calls the screen straight away.
 */
package com.peldeto.stm.ui.page.main;

import androidx.compose.foundation.A0_2;
import androidx.compose.foundation.pager.B_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;

import app.function.Lambda2;

import com.peldeto.stm.ui.page.person.AboutPage;

import kotlin.Unit;

public final class PersonContentSlot implements Lambda2 {
    public final int kind;
    public final A0_2 scrollState;
    public final B_2 pagerState;

    /**
     * The two-argument constructor gives kind 0; the three-argument one always gives kind 1,
     * whatever i is.
     */
    public PersonContentSlot(A0_2 scrollState, B_2 pagerState) {
        this.kind = 0;
        this.scrollState = scrollState;
        this.pagerState = pagerState;
    }

    public PersonContentSlot(A0_2 scrollState, B_2 pagerState, int i) {
        this.kind = 1;
        this.scrollState = scrollState;
        this.pagerState = pagerState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        o_2 composer = (o_2) obj;
        Integer integer = (Integer) obj2;
        switch (kind) {
            case 0: {
                // Bits as in the other slots: an argument of 2 gives changed false, 3 gives true,
                // and skipFlag is bit 0.
                int intValue = integer;
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                t_2 composerImpl = (t_2) composer;
                if (composerImpl.T(skipFlag, changed)) {
                    AboutPage.PersonScreen(this.scrollState, this.pagerState, composerImpl, 0);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Restart path: re-run with the forced change flag
                int updatedChanged = j.z(1);
                // This branch ignores the int argument and checks nothing, passing the raw
                // composer and j.z(1) as PersonScreen's last argument instead of 0.
                AboutPage.PersonScreen(this.scrollState, this.pagerState, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
