/*
 * Copies a previously shown item into the home UI state's jewelry details, but only while the
 * state still has no details of its own.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.State
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.viewmodel.home.HomeUiState
import com.peldeto.stm.viewmodel.home.HomeViewModel

suspend fun CheckJewelryDetails(
    viewModel: HomeViewModel,
    oldData: JewelryInfoVO,
    uiState: State<HomeUiState>
) {

    val data = previewBuyItems

    // An item with a null name is ignored, and existing details are never overwritten.
    if (uiState.value.jewelryDetails == null && oldData.itemName != null) {
        viewModel.updateUiState { copy(jewelryDetails = oldData) }
    }
}
