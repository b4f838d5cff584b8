/*
 * Packs a store view model, local state and a shared filter state into a no-argument action whose
 * kind picks what it does. Kind 0 opens a bottom popup holding CdKeyFilterSection. Any other kind
 * asks the view model for the user's own sell-item page, using the current game and filter.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.store.StoreViewModel

class StorePurchaseAction : () -> Unit {

    private val viewModel: StoreViewModel
    private val localState: LocalState
    private val state: MutableState<FilterState>
    private val kind: Int

    /**
     * This constructor always sets kind 0, so it can only open the popup.
     */
    constructor(
        state: MutableState<FilterState>,
        viewModel: StoreViewModel,
        localState: LocalState
    ) {
        this.kind = 0
        this.state = state
        this.viewModel = viewModel
        this.localState = localState
    }

    /**
     * The parameter order differs from the first constructor, and overload resolution picks this
     * one whenever an explicit kind is passed.
     */
    constructor(
        viewModel: StoreViewModel,
        localState: LocalState,
        state: MutableState<FilterState>,
        kind: Int
    ) {
        this.kind = kind
        this.viewModel = viewModel
        this.localState = localState
        this.state = state
    }

    override fun invoke() {
        val kind = this.kind
        // kind 0 opens the filter popup, any other kind reloads the list with the current filter
        if (kind == 0) {
            // The popup receives the same MutableState, so it and a later reload share one filter
            // value.
            GlobalUiBus.showPopup(
                content = {
                    CdKeyFilterSection(
                        viewModel = viewModel,
                        localState = localState,
                        selectedType = state
                    )
                },
                style = DialogStyle.Bottom,
                cancelable = true,
                dismissOnOutside = true
            )
            return
        } else {
            // The filter is read when the action runs, not when it is built. A missing game or
            // gameId sends an empty string.
            viewModel.getPageSellItemOfSelf(
                localState.gameItem?.gameId ?: "",
                state.value
            )
        }
        
    }
}
