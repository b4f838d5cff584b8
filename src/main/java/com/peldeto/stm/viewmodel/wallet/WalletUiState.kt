/*
 * Holds an immutable snapshot of the wallet screen. It carries loading and paging flags, the fee
 * rate, wallet and user data, and three record lists: all records, withdrawals and recharges.
 */
package com.peldeto.stm.viewmodel.wallet

import com.galnolio.core.model.UserInfo
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.model.WalletRecordItem

data class WalletUiState(
    val isLoading: Boolean,
    val isMore: Boolean,
    val isEnd: Boolean,
    val page: Int,
    val rate: Double,
    val walletInfo: WalletInfo,
    val userInfo: UserInfo?,
    val walletRecord: List<WalletRecordItem>,
    val withdrawal: List<WalletRecordItem>,
    val recharge: List<WalletRecordItem>,
)
