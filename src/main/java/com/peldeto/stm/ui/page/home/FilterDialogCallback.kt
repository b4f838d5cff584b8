/*
 * Receives the FilterState picked in a filter sheet and stores it in the shared filterState. It
 * then closes the sheet through dialogHandle and reloads from the first page with the new filter
 * and the selected game id, or an empty string when no game is set. actionId 0 reloads recommended
 * jewelry; every other value reloads jewelry data.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

class FilterDialogCallback(
    val dialogHandle: DialogHandle?,
    val viewModel: HomeViewModel,
    val localState: LocalState,
    val filterState: MutableState<FilterState>,
    val actionId: Int,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        val filter = p1 as FilterState

        when (actionId) {
            0 -> {
                // Written before the request so that filterState.value, read below, already equals
                // the picked filter.
                filterState.value = filter
                dialogHandle?.close()
                viewModel.getRecommendedJewelry(
                    isRefresh = true,
                    filterState = filterState.value,
                    gameId = localState.gameItem?.gameId ?: "",
                )
            }
            else -> {
                filterState.value = filter
                dialogHandle?.close()
                viewModel.getJewelryData(
                    isRefresh = true,
                    filterState = filterState.value,
                    gameId = localState.gameItem?.gameId ?: "",
                )
            }
        }
        return Unit
    }

}
