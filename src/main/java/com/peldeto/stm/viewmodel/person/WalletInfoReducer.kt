/*
 * Puts one WalletInfo into the screen state named by kind: 0 for the person screen, 1 for the
 * store, and any other value for the wallet.
 */
package com.peldeto.stm.viewmodel.person

import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.wallet.WalletUiState

/**
 * @param walletInfo 钱包信息类
 * @param kind 种类，0为个人页state，1为商店的state，其他为钱包的state
 */
internal class WalletInfoReducer(val walletInfo: WalletInfo, val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any = when (kind) {
        // The state passed in must match the kind; any other state type throws ClassCastException.
        0 -> (state as PersonUiState).copy(walletInfo = walletInfo)
        1 -> (state as StoreUiState).copy(walletInfo = walletInfo)
        else -> (state as WalletUiState).copy(walletInfo = walletInfo)
    }
}
