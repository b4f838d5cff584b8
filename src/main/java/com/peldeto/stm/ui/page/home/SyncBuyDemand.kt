/*
 * Copies the UI state's sell item detail into the buy-demand state; when that detail is null, the
 * previous buy-demand value is kept.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.viewmodel.home.HomeUiState

suspend fun SyncBuyDemand(
    uiState: State<HomeUiState>,
    buyDemand: MutableState<SellItemInfoVO?>
) {
    uiState.value.sellItemDetail?.let {
        buyDemand.value = it
    }
}
