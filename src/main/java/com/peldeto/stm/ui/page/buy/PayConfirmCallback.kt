/*
 * Runs when the user confirms in the pay dialog: it first closes the dialog if a handle was given,
 * then asks BuyViewModel to start paying for the order with the string the dialog passed in,
 * handing over a follow-up callback. actionType changes only that follow-up: 0 passes
 * OrderActionLauncher with 3, which runs reloadBuyHistoryFourth, and any other value passes
 * BuyLaunchAction with 0.
 */
package com.peldeto.stm.ui.page.buy

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.order.buy.BuyLaunchAction
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.CoroutineScope

class PayConfirmCallback(
    val dialog: DialogHandle?,
    val viewModel: BuyViewModel,
    val owner: ComponentActivity,
    val order: SellOrderInfoVO,
    val scope: CoroutineScope,
    val selectedType: MutableState<String>,
    val actionType: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (actionType) {
            0 -> {
                dialog?.close()
                viewModel.buyLaunchPayItemOfBuyer(
                    owner,
                    order.orderId ?: "",
                    it,
                    OrderActionLauncher(scope, viewModel, selectedType, 3)
                )
            }
            else -> {
                dialog?.close()
                viewModel.buyLaunchPayItemOfBuyer(
                    owner,
                    order.orderId ?: "",
                    it,
                    BuyLaunchAction(scope, viewModel, selectedType, 0)
                )
            }
        }
    }
}
