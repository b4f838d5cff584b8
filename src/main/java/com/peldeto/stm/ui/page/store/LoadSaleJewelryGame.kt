/*
 * Asks the store view model for the current game's own items for sale, using the present filter
 * and no keyword. An empty game id is sent when no game is selected.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.store.StoreViewModel

fun loadSaleJewelryGame(
    viewModel: StoreViewModel,
    localDataState: LocalState,
    filterState: MutableState<FilterState>
) {
    val gameId = localDataState.gameItem?.gameId ?: ""
    viewModel.getPageSellItemOfSelf(
        gameId = gameId,
        filterState = filterState.value,
        keyword = null
    )
}
