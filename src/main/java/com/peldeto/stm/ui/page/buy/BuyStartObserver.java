/*
 * Links a lifecycle owner to BuyViewModel. The constructor keeps the view model, the LocalState
 * and valueState so that callback c can pass the current game id and FilterState into
 * getBuyingJewelry$default.
 */
package com.peldeto.stm.ui.page.buy;

import androidx.compose.runtime.i0_2;
import androidx.lifecycle.D_2;
import androidx.lifecycle.H;
import androidx.lifecycle.u_2;

import com.peldeto.stm.data.model.JewelryGameVO;
import com.peldeto.stm.data.model.LocalState;
import com.peldeto.stm.ui.page.common.FilterState;
import com.peldeto.stm.viewmodel.buy.BuyViewModel;

public final class BuyStartObserver implements D_2 {
    public final BuyViewModel viewModel;
    public final LocalState localState;
    public final i0_2 valueState;

    public BuyStartObserver(i0_2 valueState, LocalState localState, BuyViewModel buyViewModel) {
        this.viewModel = buyViewModel;
        this.localState = localState;
        this.valueState = valueState;
    }

    // Reloads the jewelry list for the current game whenever the owner starts.
    @Override
    public final void c(H owner, u_2 event) {
        // Stays "" unless LocalState has a game item with a non-null id, so the load call never
        // receives null.
        String resolvedGameId = "";
        switch (event) {
            case ON_START:
                LocalState localState = this.localState;
                JewelryGameVO gameItem = localState.getGameItem();
                String gameId = gameItem != null ? gameItem.getGameId() : null;
                if (gameId != null) {
                    resolvedGameId = gameId;
                }
                BuyViewModel viewModel = this.viewModel;
                // Read at event time, so each start uses the filter as it stands then rather than
                // as it was at construction.
                FilterState value = (FilterState) valueState.getValue();
                BuyViewModel.getBuyingJewelry$default(viewModel, resolvedGameId, value, null, 8);
                return;
            default:
                return;
        }
    }
}
