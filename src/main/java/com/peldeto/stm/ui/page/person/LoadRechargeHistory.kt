package com.peldeto.stm.ui.page.person

import com.peldeto.stm.viewmodel.wallet.WalletViewModel

// 加载充值历史数据
inline fun loadRechargeHistory(viewModel: WalletViewModel) {
    // Called on the class, passing the instance in as the first argument.
    WalletViewModel.loadRechargePage(viewModel, true)
}
