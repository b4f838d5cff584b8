/*
 * Copies the current buying details from the UI state into buyDemand, while null details leave
 * buyDemand unchanged.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.viewmodel.buy.BuyUiState

suspend fun updateBuyDemand(
    uiState: State<BuyUiState>,
    buyDemand: MutableState<BuyingInfoVO?>
) {
    uiState.value.buyingDetails?.let {
        buyDemand.value = it
    }
}
