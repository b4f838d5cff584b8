/*
 * Picks one buy-page action by actionType and runs it when invoked: 0 opens a bottom popup showing
 * BuyingPopupContent, 1, 2, 4 and 5 reload the buying order list, 3 unpublishes the user's own
 * buying item and pops navigation once that finishes, and 6 or any other value reloads the sell
 * order list, with the list key read from selectedType.value as a String.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.viewmodel.buy.BuyViewModel

class BuyActionHandler(
    val viewModel: BuyViewModel,
    val selectedType: MutableState<Any?>,
    val actionType: Int
) : () -> Unit {
    /**
     * Fixes actionType at 0, so this form can only open the popup.
     */
    constructor(selectedType: MutableState<Any?>, viewModel: BuyViewModel) : this(viewModel, selectedType, 0)
    override fun invoke() {
        when (actionType) {
            0 -> GlobalUiBus.showPopup({ BuyingPopupContent(viewModel, selectedType) }, DialogStyle.Bottom, true, true)
            1, 2, 4, 5 -> viewModel.getBuyingOrderList(selectedType.value as String)
            3 -> viewModel.unpublishBuyItemOfSelf(selectedType.value as BuyingInfoVO) { Navigator3.pop() }
            6 -> viewModel.getSellOrderList(selectedType.value as String)
            else -> viewModel.getSellOrderList(selectedType.value as String)
        }
    }
}
