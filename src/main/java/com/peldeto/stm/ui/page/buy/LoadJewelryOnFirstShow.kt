/*
 * Starts a refreshed jewelry load once, after the local state holds a game item, using the current
 * filter and that item's game id.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

suspend fun loadJewelryOnFirstShow(
    localDataState: LocalState,
    viewModel: HomeViewModel,
    hasInitialized: MutableState<Boolean>,
    filterState: MutableState<FilterState>
) {
    // With no game item yet, the flag stays false, so a later run can still load.
    if (!hasInitialized.value && localDataState.gameItem != null) {
        hasInitialized.value = true
        val filterConditionVO = filterState.value
        // Falls back to an empty id if this second read of gameItem or its gameId yields null.
        val gameId = localDataState.gameItem?.gameId ?: ""
        viewModel.getJewelryData(
            isRefresh = true,
            filterState = filterConditionVO,
            gameId = gameId
        )
    }
}
