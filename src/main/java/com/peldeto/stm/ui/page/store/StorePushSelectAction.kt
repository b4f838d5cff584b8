/*
 * Zero-argument action for the push-select screen, chosen by mode. Mode 0 opens a bottom popup
 * holding JewelryFilterSection bound to the shared filter state. Mode 1 re-fetches the jewelry
 * list with isRefresh = true, and any other mode does so with isRefresh = false. Both fetches use
 * the filter's current value and the selected game's id, or an empty id when no game is selected.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

class StorePushSelectAction(
    val homeViewModel: HomeViewModel,
    val localState: LocalState,
    val gameState: MutableState<FilterState>,
    val mode: Int
) : () -> Unit {

    /**
     * Reorders the arguments and fixes mode at 0, so this form always builds the popup action.
     */
    constructor(
        gameState: MutableState<FilterState>,
        homeViewModel: HomeViewModel,
        localState: LocalState
    ) : this(homeViewModel, localState, gameState, 0)

    override fun invoke() {
        when (mode) {
            0 -> {
                // cancelable and dismissOnOutside let the user close the popup by back or an
                // outside tap without changing anything.
                GlobalUiBus.showPopup(
                    content = { JewelryFilterSection(homeViewModel, localState, gameState) },
                    style = DialogStyle.Bottom,
                    cancelable = true,
                    dismissOnOutside = true
                )
            }
            1 -> {
                // The state is read when the action runs, not when it is built, so filter changes
                // made after the action was remembered still apply.
                val currentFilter = gameState.value
                homeViewModel.getJewelryData(
                    isRefresh = true,
                    filterState = currentFilter,
                    gameId = localState.gameItem?.gameId ?: ""
                )
            }
            else -> {
                val currentFilter = gameState.value
                homeViewModel.getJewelryData(
                    isRefresh = false,
                    filterState = currentFilter,
                    gameId = localState.gameItem?.gameId ?: ""
                )
            }
        }
    }
}
