/*
 * Dispatches one UI event to one of three behaviours chosen by mode, casting the four untyped
 * fields to the types that behaviour expects. Mode 0 handles a tab selection: it clears seller
 * order notices for tabs 2 and 3, then animates the pager to the chosen page. Mode 1 and every
 * other mode take a new FilterState, store it, close the dialog and re-query either the seller's
 * own sell items or the jewelry list. The field order must match the mode, or the casts throw
 * ClassCastException.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.global.GlobalUiState
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.home.HomeViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What each field holds depends on mode, and each branch casts primary through quaternary itself,
 * so construction does no checking.
 */
class StoreEventHandler(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        when (mode) {
            0 -> {
                val globalViewModel = primary as GlobalViewModel
                val scope = secondary as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val uiStateHolder = tertiary as State<GlobalUiState>
                val pagerState = quaternary as PagerState

                // The event is the selected page index, and a non-Int event throws here.
                val index = event as Int

                // Mark the seller order notices as viewed when their tab is opened
                if (index == 2 && uiStateHolder.value.unreadData.sellItemOrderCountOfSeller != 0) {
                    globalViewModel.markMessageNoticeViewed("SELL_ITEM_ORDER_OF_SELLER")
                }
                if (index == 3 && uiStateHolder.value.unreadData.sellCdkeyOrderCountOfSeller != 0) {
                    globalViewModel.markMessageNoticeViewed("SELL_CDKEY_ORDER_OF_SELLER")
                }

                // Scrolling runs in the given scope because animateScrollToPage suspends, and the
                // notice marking above has already run synchronously.
                scope.launch {
                    pagerState.animateScrollToPage(index)
                }
            }
            1 -> {
                val dialogHandle = primary as DialogHandle?
                val viewModel = secondary as StoreViewModel
                val localState = tertiary as LocalState
                @Suppress("UNCHECKED_CAST")
                val filterState = quaternary as MutableState<FilterState>

                val stateCopy = event as FilterState
                // Writing the MutableState first means the fetch below reads the newly chosen
                // filter, and Compose readers of filterState recompose with it.
                filterState.value = stateCopy
                // When dialogHandle is null, no dialog is closed but the fetch still runs.
                dialogHandle?.close()

                // A missing game item gives an empty gameId rather than skipping the request.
                viewModel.getPageSellItemOfSelf(
                    gameId = localState.gameItem?.gameId ?: "",
                    filterState = filterState.value
                )
            }
            else -> {
                val dialogHandle = primary as DialogHandle?
                val viewModel = secondary as HomeViewModel
                val localState = tertiary as LocalState
                @Suppress("UNCHECKED_CAST")
                val filterState = quaternary as MutableState<FilterState>

                val stateCopy = event as FilterState
                filterState.value = stateCopy
                dialogHandle?.close()

                // This works like mode 1, but it asks HomeViewModel for jewelry data with
                // isRefresh = true instead of loading the seller's own items.
                viewModel.getJewelryData(
                    isRefresh = true,
                    filterState = filterState.value,
                    gameId = localState.gameItem?.gameId ?: ""
                )
            }
        }
        // Every mode returns Unit, which fits the (Any?) -> Any? signature.
        return Unit
    }
}
