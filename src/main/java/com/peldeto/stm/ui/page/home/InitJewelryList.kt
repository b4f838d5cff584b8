/*
 * Asks the home view model for the jewelry list using the current filter and the selected game's
 * id, and requests nothing until a game item exists.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

suspend fun InitJewelryList(
    localDataState: LocalState,
    viewModel: HomeViewModel,
    filterState: MutableState<FilterState>
) {
    if (localDataState.gameItem != null) {
        // isRefresh is always true here, while the recommended load in InitHomeScreen passes
        // false.
        viewModel.getJewelryData(
            isRefresh = true,
            filterState.value,
            localDataState.gameItem?.gameId ?: ""
        )
    }
}
