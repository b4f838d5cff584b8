/*
 * Holds three function objects for the buy screen, each keeping a view model, the local state and
 * the filter state. BuyScreenAction opens a bottom, dismissable popup with BuyDialogContent, using
 * the filter value current at the click. BuyScreenRefresh and BuyScreenLoadMore both call
 * getBuyingJewelry with the current game id (empty when none) and the current filter.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.buy.BuyViewModel

class BuyScreenAction(
    private val filter: MutableState<FilterState>,
    private val state: LocalState,
    private val viewModel: BuyViewModel
) : () -> Unit {
    override fun invoke() {
        GlobalUiBus.showPopup(
            {
                BuyDialogContent(
                    filter = filter.value,
                    viewModel = viewModel,
                    state = state
                )
            },
            style = DialogStyle.Bottom,
            cancelable = true,
            dismissOnOutside = true
        )
    }

}

class BuyScreenRefresh(
    private val viewModel: BuyViewModel,
    private val state: LocalState,
    private val filter: MutableState<FilterState>
) : () -> Unit {

    override fun invoke() {
        viewModel.getBuyingJewelry(
            state.gameItem?.gameId ?: "",
            filterState = filter.value
        )
    }
}

/**
 * Makes the same call with the same arguments as BuyScreenRefresh, so the view model gets no
 * signal to tell a load-more from a refresh.
 */
class BuyScreenLoadMore(
    private val viewModel: BuyViewModel,
    private val state: LocalState,
    private val filter: MutableState<FilterState>
) : () -> Unit {

    override fun invoke() {
        viewModel.getBuyingJewelry(
            state.gameItem?.gameId ?: "",
            filterState = filter.value
        )
    }
}
