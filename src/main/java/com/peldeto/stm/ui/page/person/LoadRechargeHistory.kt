/*
 * Asks the wallet view model to load recharge trades, passing true.
 */
package com.peldeto.stm.ui.page.person

import com.peldeto.stm.viewmodel.wallet.WalletViewModel

// 加载充值历史数据
inline fun loadRechargeHistory(viewModel: WalletViewModel) {
    viewModel.loadRechargeTrades(true)
}
