/*
 * Runs one of five click actions, chosen by kind, on four untyped slots whose meaning depends on
 * kind. Each branch first casts the slots to the types it needs, so a mismatched slot throws
 * ClassCastException before any dialog or navigation happens. Kind 1 either asks to confirm taking
 * a sale listing down or opens a form. Kind 2 either requests a captcha or shows the privacy
 * popup. Kinds 3 and 0 and the default open bottom sheets: a buy order, a game picker and a sell
 * order.
 */
package com.peldeto.stm.ui.page.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.home.HomeStoreAction
import com.peldeto.stm.ui.page.login.LoginDialogConfirmLambda
import com.peldeto.stm.ui.page.login.getCaptcha
import com.peldeto.stm.ui.page.login.showPrivacyPopup
import com.peldeto.stm.ui.page.order.buy.BuyOrderContent
import com.peldeto.stm.ui.page.order.sell.SellOrderContent
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.login.LoginViewModel
import com.peldeto.stm.viewmodel.order.OrderViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import routes.FormRoute
import routes.JewelryBuyDetailsRoute

class DialogLauncher(val primary: Any?, val secondary: Any?, val viewModel: Any?, val state: Any?, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when(this.kind) {
            1 -> {
                // The bare casts check the slots and let the later lines treat primary, secondary,
                // viewModel and state as the cast types without casting again.
                this.primary as String
                this.secondary as JewelryBuyDetailsRoute
                this.viewModel as StoreViewModel
                this.state as MutableState<*>
                // Only the exact string "SELL_PREVIEW" shows the confirmation dialog, whose
                // confirm runs HomeStoreAction with kind 0. Any other string navigates to
                // FormRoute, built from the route's item.
                if (this.primary == "SELL_PREVIEW") {
                    GlobalUiBus.showAlertDialog(
                        "是否确认下架出售信息？",
                        confirmText = "确认",
                        onConfirm = { HomeStoreAction(this.viewModel, this.state, 0)() },
                        cancelable = true
                    )
                } else {
                    Navigator3.navigate(FormRoute(this.secondary.item))
                }
            }

            2 -> {
                this.primary as LoginViewModel
                this.secondary as MutableState<*>
                this.viewModel as MutableState<*>
                this.state as MutableState<*>
                // secondary must hold a Boolean. When it is true, a captcha is requested for the
                // current text of the TextFieldValue in viewModel. When it is false, the privacy
                // popup opens with the policy link from the login view model's uiState.
                if (this.secondary.value as Boolean) {
                    this.primary.getCaptcha((this.viewModel.value as TextFieldValue).text)
                } else {
                    showPrivacyPopup(this.primary.uiState.value.linkPolicy) {
                        LoginDialogConfirmLambda(it, this.primary, this.secondary, this.viewModel, 0)
                    }
                }
            }

            3 -> {
                this.primary as MutableState<*>
                this.secondary as MutableState<*>
                this.viewModel as BuyViewModel
                this.state as OrderViewModel
                GlobalUiBus.showPopup(
                    { BuyOrderContent(primary as MutableState<String>, secondary as MutableState<Boolean>, viewModel, state) },
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }

            0 -> {
                this.primary as JewelryGameVO
                this.secondary as List<*>
                this.viewModel as LocalState
                this.state as Function1<*, *>
                // A bottom sheet of the games: the picked one becomes the current game and goes to
                // the callback, and the sheet closes.
                GlobalUiBus.showPopup(
                    {
                        // The handle is read inside the popup content, so it belongs to this
                        // popup. It may be null, which is why close is called with ?.
                        val dialogHandle = LocalDialogHandle.current
                        // A null gameId is passed as the empty string.
                        GameSelectionList(primary.gameId ?: "", secondary as List<JewelryGameVO>) { game ->
                            viewModel.gameItem = game
                            (state as (JewelryGameVO) -> Any?)(game)
                            dialogHandle?.close()
                        }
                    },
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }

            else -> {
                // Any kind other than 0 to 3 lands here. It opens the sell-order sheet with
                // SellOrderContent kind 1, using the same slot layout as kind 3 except that a
                // StoreViewModel comes before a BuyViewModel.
                this.primary as MutableState<*>
                this.secondary as MutableState<*>
                this.viewModel as StoreViewModel
                this.state as BuyViewModel
                GlobalUiBus.showPopup(
                    { SellOrderContent(primary as MutableState<String>, secondary as MutableState<Boolean>, viewModel, state, 1) },
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }
        }
    }
}
