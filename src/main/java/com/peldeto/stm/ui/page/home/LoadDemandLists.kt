/*
 * Copies the buy and sell demand lists from the home UI state's jewellery sell data into the
 * caller's two mutable states, replacing whatever they held on every call.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.viewmodel.home.HomeUiState

suspend fun LoadDemandLists(
    uiState: State<HomeUiState>,
    buyDemandList: MutableState<List<SellItemInfoVO>?>,
    saleDemandList: MutableState<List<SellItemInfoVO>?>
) {
    val data = previewBuyItems
    buyDemandList.value = uiState.value.jewellerySellData.buyData
    saleDemandList.value = uiState.value.jewellerySellData.sellData
}
