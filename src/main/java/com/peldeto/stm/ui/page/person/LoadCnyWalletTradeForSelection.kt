/*
 * Reloads CNY wallet trades for the selected type over a month range's start and end times.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.wallet.WalletViewModel

internal fun loadCnyWalletTradeForSelection(
    viewModel: WalletViewModel,
    monthRange: WalletMonthTimeRange,
    selectedType: MutableState<Any?>,
) {
    // selectedType must hold a String here, or the cast throws.
    viewModel.loadCnyWalletTrade(
        selectedType.value as String,
        monthRange.startTime,
        monthRange.endTime,
        true,
    )
}
