/*
 * Applies a WalletStateReducer built from the view model to that view model's UI state.
 */
package com.peldeto.stm.ui.page.person

import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.wallet.WalletStateReducer
import com.peldeto.stm.viewmodel.wallet.WalletViewModel

internal fun refreshWalletState(viewModel: WalletViewModel) {
    viewModel.updateUiState(WalletStateReducer(viewModel, 0))
}
