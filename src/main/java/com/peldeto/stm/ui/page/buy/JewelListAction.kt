/*
 * Holds the click, refresh and load-more callbacks for the jewel grid, plus a confirm action for
 * the buy preview page. Each class keeps its view model and state objects and reads filter.value
 * and the game id only when invoked. JewelListAction opens the filter popup with the
 * HomeViewModel. BuyJewelListRefresh passes true and BuyJewelListLoadMore passes false as the
 * first argument of getJewelryData, which is how that call tells a first-page reload from fetching
 * the next page.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.home.HomeViewModel

class JewelListAction(
    private val filter: MutableState<FilterState>,
    private val viewModel: HomeViewModel,
    private val state: LocalState,
) : () -> Unit {
    override fun invoke() {
        GlobalUiBus.showPopup(
            {
                BuyDialogContent(
                    filter = filter.value,
                    viewModel,
                    state,
                )
            },
            style = DialogStyle.Bottom,
            cancelable = true,
            dismissOnOutside = true
        )
    }

}

class BuyJewelListRefresh(
    private val viewModel: HomeViewModel,
    private val state: LocalState,
    private val filter: MutableState<FilterState>
) : () -> Unit {
    override fun invoke() {
        viewModel.getJewelryData(
            true,
            filter.value,
            state.gameItem?.gameId ?: ""
        )
    }
}

class BuyJewelListLoadMore(
    private val viewModel: HomeViewModel,
    private val state: LocalState,
    private val filter: MutableState<FilterState>
) : () -> Unit {
    override fun invoke() {
        viewModel.getJewelryData(
            false,
            filter.value,
            state.gameItem?.gameId ?: ""
        )
    }
}

class BuyPreviewConfirmAction(
    private val orderId: String,
    private val viewModel: BuyViewModel,
    private val historyState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // Only the preview page asks before taking the buying info down
        if (orderId == "BUY_PREVIEW") {
            // Nothing happens for any orderId other than "BUY_PREVIEW". On confirm, the record to
            // take down is sent as a BuyingInfoVO with only buyItemId set, taken from
            // historyState.value at that moment, and the completion callback is empty.
            GlobalUiBus.showAlertDialog(
                title = "是否确认下架求购信息？",
                confirmText = "确认",
                onConfirm = {
                    viewModel.unpublishBuyItemOfSelf(BuyingInfoVO(buyItemId = historyState.value)) {}
                },
                cancelable = true
            )
        }
    }

}
