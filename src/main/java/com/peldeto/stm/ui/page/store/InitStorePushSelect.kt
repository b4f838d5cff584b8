/*
 * Starts the first jewelry data load once a game is selected, then sets hasInitialized so that
 * later calls do nothing.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

private fun initStorePushSelect(
    localDataState: LocalState,
    viewModel: HomeViewModel,
    hasInitialized: MutableState<Boolean>,
    filterState: MutableState<FilterState>
) {
    if (!hasInitialized.value && localDataState.gameItem != null) {
        // The flag is set before the request, so a repeated call cannot start a second refresh.
        hasInitialized.value = true
        val gameId = localDataState.gameItem?.gameId ?: ""
        viewModel.getJewelryData(
            isRefresh = true,
            filterState = filterState.value,
            gameId = gameId
        )
    }
}
