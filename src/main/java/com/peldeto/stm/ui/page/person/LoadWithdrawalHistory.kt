/*
 * Starts a refreshing reload of withdrawal trades from the wallet view model.
 */
package com.peldeto.stm.ui.page.person

import com.peldeto.stm.viewmodel.wallet.WalletViewModel

internal fun loadWithdrawalHistory(viewModel: WalletViewModel) {
    viewModel.loadWithdrawalTrades(isRefresh = true)
}
