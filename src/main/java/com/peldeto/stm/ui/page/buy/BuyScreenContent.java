/*
 * Runs one screen with a shared grid state, chosen by switchIndex: BuyJewelListScreen for 0 and 1,
 * HomeScreen for 2, and CDKeyScreen for any other value.
 */
package com.peldeto.stm.ui.page.buy;

import androidx.compose.foundation.lazy.grid.z_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;

import com.peldeto.stm.ui.page.home.HomeScreenKt;
import com.peldeto.stm.ui.page.key.CDKeyComposablesKt;

import app.function.Lambda2;

import kotlin.Unit;

public final class BuyScreenContent implements Lambda2 {
    // Selects which composable body invoke runs.
    public final int switchIndex;
    public final z_2 gridState;

    /**
     * The middle int is not stored; only gridState and switchIndex are kept.
     */
    public BuyScreenContent(z_2 gridState, int ignored, int switchIndex) {
        this.switchIndex = switchIndex;
        this.gridState = gridState;
    }

    /**
     * The one-argument form fixes switchIndex at 1, the branch that checks composer.T before
     * drawing the jewel list.
     */
    public BuyScreenContent(z_2 gridState) {
        this.switchIndex = 1;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (switchIndex) {
            case 0:
                ((Number) flags).intValue();
                z_2 gridState = this.gridState;
                BuyJewelListScreenKt.BuyJewelListScreen(gridState, (o_2) composerArg, j.z(1));
                return Unit.INSTANCE;
            case 1:
                t_2 composer = (t_2) composerArg;
                int intValue = ((Number) flags).intValue();
                // Skips the body when the composer reports nothing to redraw.
                if (!composer.T(intValue & 1, (intValue & 3) != 2)) {
                    composer.W();
                } else {
                    BuyJewelListScreenKt.BuyJewelListScreen(this.gridState, composer, 0);
                }
                return Unit.INSTANCE;
            case 2:
                ((Number) flags).intValue();
                z_2 gridState3 = this.gridState;
                HomeScreenKt.HomeScreen(gridState3, (o_2) composerArg, j.z(1));
                return Unit.INSTANCE;
            // Every switchIndex other than 0, 1 or 2 lands here.
            default:
                ((Number) flags).intValue();
                z_2 gridState4 = this.gridState;
                CDKeyComposablesKt.CDKeyScreen(gridState4, (o_2) composerArg, j.z(1));
                return Unit.INSTANCE;
        }
    }
}
