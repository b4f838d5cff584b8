/*
 * Dispatches store-page actions on a StoreViewModel by actionId. The argument is read from
 * valueState and cast to the type each branch expects, so the state must hold a SellItemInfoVO for
 * id 0 and a String for every other id. Ids 1, 2, 5 and any unlisted id all reload the sell-order
 * list for the tab string. Id 4 opens a bottom sheet that writes the chosen status back into
 * valueState.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.order.buy.OrderFilterSheet
import com.peldeto.stm.viewmodel.store.StoreViewModel

/**
 * HomeStoreAction — 店铺相关的 lambda。
 *
 * actionId:
 *   0 = unpublishSellItemOfSelf (完成后返回)
 *   1, 2, 5, 其他 = getSellOrderList(activeTab)
 *   3 = onModifyShopName(shopName)
 *   4 = 打开底部弹窗
 */
class HomeStoreAction(
    val viewModel: StoreViewModel,
    val valueState: MutableState<*>,
    val actionId: Int,
) : () -> Any? {

    /**
     * Fixes actionId to 4, so instances built this way always open the status sheet.
     */
    constructor(valueState: MutableState<*>, viewModel: StoreViewModel) : this(viewModel, valueState, 4)

    override operator fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val item = valueState.value as SellItemInfoVO
                // HomeNavAction(8) pops the back stack and is passed as the callback; when it runs
                // is up to unpublishSellItemOfSelf.
                viewModel.unpublishSellItemOfSelf(
                    item,
                    HomeNavAction(8)::invoke,
                )
            }
            1 -> {
                val tab = valueState.value as String
                viewModel.getSellOrderList(tab)
            }
            2 -> {
                val tab = valueState.value as String
                viewModel.getSellOrderList(tab)
            }
            3 -> {
                val name = valueState.value as String
                viewModel.onModifyShopName(name)
            }
            4 -> {
                // The sell-order status sheet: the picked status is stored, the list reloads with
                // it and the sheet closes.
                GlobalUiBus.showPopup(
                    {
                        val dialogHandle = LocalDialogHandle.current
                        // An unchecked cast: valueState must hold a String here. The status is
                        // stored before the reload and the close, so the sheet's next opening
                        // starts from the status that was just loaded.
                        val state = valueState as MutableState<String>
                        OrderFilterSheet(state.value, true, { status ->
                            state.value = status
                            viewModel.getSellOrderList(status)
                            dialogHandle?.close()
                        }, BuyDialogCloseAction(dialogHandle, 21))
                    },
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }
            5 -> {
                val tab = valueState.value as String
                viewModel.getSellOrderList(tab)
            }
            else -> {
                val tab = valueState.value as String
                viewModel.getSellOrderList(tab)
            }
        }
        return Unit
    }
}
