/*
 * Rebuilds the wallet UI state from the shared global state: invoking it copies the given state
 * with a new withdrawal fee rate, wallet info and current user, and leaves every other field
 * untouched. It is a plain function from state to state, so the view model can pass it to
 * updateUiState. ConfigLoader reads both the app config and the wallet info through the same
 * GlobalStateManager.
 */
package com.peldeto.stm.viewmodel.wallet

import app.media.ConfigLoader

// Refreshes rate, wallet info and user info from the global state
class WalletStateReducer(val viewModel: WalletViewModel, val kind: Int) : (WalletUiState) -> WalletUiState {
    override fun invoke(state: WalletUiState): WalletUiState {
        // Both branches build the same copy, so the result does not depend on kind.
        when (kind) {
            0 -> {
                val current = state
                // This reads a one-time snapshot of the user; later changes to userInfo are not
                // picked up unless the reducer is invoked again.
                val value = viewModel.globalStateManager.userInfo.value
                val base = current
                val manager = viewModel.globalStateManager
                // copy keeps isLoading, isMore, isEnd, page and the three record lists from the
                // incoming state, so a refresh here never resets paging.
                return base.copy(
                    rate = ConfigLoader.getAppConfig(manager).withdrawHandFeeProportion,
                    walletInfo = ConfigLoader.getWalletInfo(manager),
                    userInfo = value,
                )
            }
            else -> {
                val current = state
                val manager = viewModel.globalStateManager
                val value = manager.userInfo.value
                val base = current
                return base
                    .copy(
                        rate = ConfigLoader.getAppConfig(manager).withdrawHandFeeProportion,
                        walletInfo = ConfigLoader.getWalletInfo(manager),
                        userInfo = value,
                    )
            }
        }
    }
}
