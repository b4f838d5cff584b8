/*
 * Turns an action code from a sell order card into UI for that order: RECEIVED, ADD and CANCEL
 * open an alert whose confirm callback carries a step number, and PAY opens a bottom popup holding
 * BuyOrderDialog for the wallet in payType. kind selects between two sets of handlers: kind 0
 * confirms through BuySellOrderActions and pays through PayConfirmCallback mode 0, while any other
 * kind confirms through the BuyActionHandler imported from com.peldeto.stm.ui.page.order.buy and
 * pays through mode 1. Any code other than the four listed does nothing.
 */
package com.peldeto.stm.ui.page.buy

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.order.buy.BuyActionHandler
import com.peldeto.stm.ui.page.order.buy.BuyOrderDialog
import com.peldeto.stm.viewmodel.buy.BuyUiState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * order is the original card order and is passed unchanged to every confirm and pay handler built
 * below.
 */
class OrderActionDispatcher(
    val kind: Int,
    val owner: ComponentActivity,
    val selectedType: MutableState<String>,
    val payType: State<BuyUiState>,
    val order: SellOrderInfoVO,
    val viewModel: BuyViewModel,
    val scope: CoroutineScope
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // 按操作类型弹出确认框或支付弹窗
        when (kind) {
            0 -> {
                // Matching is exact and case-sensitive, so a code in any other spelling shows no
                // dialog.
                when (p1) {
                    "RECEIVED" -> {
                        // The trailing number picks the step the confirm handler runs: 2 for
                        // RECEIVED, 0 for ADD and 1 for CANCEL, the same numbers in both kind
                        // branches.
                        GlobalUiBus.showAlertDialog("是否确认在Steam内收到对应物品吗？", confirmText = "确认", onConfirm = BuySellOrderActions(viewModel, order, scope, selectedType, 2), cancelable = true)
                    }
                    "ADD" -> {
                        GlobalUiBus.showAlertDialog("确认已添加对方Steam好友了吗？", confirmText = "确认", onConfirm = BuySellOrderActions(viewModel, order, scope, selectedType, 0), cancelable = true)
                    }
                    "PAY" -> {
                        GlobalUiBus.showPopup(
                            {
                                // The dialog body BuyDialogContent draws: the pay dialog on the
                                // wallet of payType, confirming through PayConfirmCallback.
                                val handle = LocalDialogHandle.current
                                // handle is read inside the popup body so PayConfirmCallback can
                                // close this same popup before paying. payType.value is read when
                                // the popup composes, so the wallet shown is the current one at
                                // that point, not the one at dispatch time.
                                BuyOrderDialog(payType.value.walletInfo, order, PayConfirmCallback(handle, viewModel, owner, order, scope, selectedType, 0), BuyDialogCloseAction(handle, 1))
                            },
                            DialogStyle.Bottom,
                            true,
                            true
                        )
                    }
                    "CANCEL" -> {
                        GlobalUiBus.showAlertDialog("若遇到问题可以联系客服，是否确认取消订单？", confirmText = "确认", onConfirm = BuySellOrderActions(viewModel, order, scope, selectedType, 1), cancelable = true)
                    }
                }
            }
            else -> {
                when (p1) {
                    "RECEIVED" -> {
                        // Same step numbers as the kind 0 branch, but the confirm goes to the
                        // imported five-argument BuyActionHandler instead of BuySellOrderActions.
                        GlobalUiBus.showAlertDialog("是否确认在Steam内收到对应物品吗？", confirmText = "确认", onConfirm = BuyActionHandler(viewModel, order, scope, selectedType, 2), cancelable = true)
                    }
                    "ADD" -> {
                        GlobalUiBus.showAlertDialog("确认已添加对方Steam好友了吗？", confirmText = "确认", onConfirm = BuyActionHandler(viewModel, order, scope, selectedType, 0), cancelable = true)
                    }
                    "PAY" -> {
                        GlobalUiBus.showPopup(
                            {
                                val handle = LocalDialogHandle.current
                                // Mode 1 makes PayConfirmCallback follow up with BuyLaunchAction
                                // rather than OrderActionLauncher, and the close action gets 13
                                // here instead of 1.
                                BuyOrderDialog(payType.value.walletInfo, order, PayConfirmCallback(handle, viewModel, owner, order, scope, selectedType, 1), BuyDialogCloseAction(handle, 13))
                            },
                            DialogStyle.Bottom,
                            true,
                            true
                        )
                    }
                    "CANCEL" -> {
                        GlobalUiBus.showAlertDialog("若遇到问题可以联系客服，是否确认取消订单？", confirmText = "确认", onConfirm = BuyActionHandler(viewModel, order, scope, selectedType, 1), cancelable = true)
                    }
                }
            }
        }
    }
}
