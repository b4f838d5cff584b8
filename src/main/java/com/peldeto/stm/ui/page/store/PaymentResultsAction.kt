/*
 * Loads pay-new-sell data for the current game, but only while the UI state holds none yet.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.State
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.viewmodel.home.HomeUiState
import com.peldeto.stm.viewmodel.home.HomeViewModel

internal fun PaymentResultsAction(viewModel: HomeViewModel, localDataState: LocalState, uiState: State<HomeUiState>) {
    // With no game item selected, an empty game id is passed.
    if (uiState.value.payNewSellData.isEmpty()) viewModel.getPayNewSell(localDataState.gameItem?.gameId ?: "")
}
