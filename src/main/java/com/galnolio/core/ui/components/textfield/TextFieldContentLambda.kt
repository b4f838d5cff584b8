/*
 * Packs the arguments of four composable bodies into one Lambda2, so each can be passed as a
 * two-argument lambda that takes a composer and a change mask. Each constructor fixes kind and
 * fills the six slots first to sixth. invoke casts the slots back according to kind and calls
 * TextFieldStatesExample, PriceRangeInputs, BusinessProtocolBottomSheet or PaymentSheet. Kinds 2
 * and 3 read a ui state and a dialog handle, then build a confirm or pay callback and a dismiss
 * callback. They reuse the value from Q unless an input check reports a change or Q gave n_2.a,
 * and in that case they pass a new callback to n0.
 */
package com.galnolio.core.ui.components.textfield

import actions.DialogConfirmAction
import androidx.compose.runtime.f_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.localDialogHandle
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.common.BusinessProtocolBottomSheet
import com.peldeto.stm.ui.page.common.PriceRangeInputs
import com.peldeto.stm.ui.page.order.buy.PaymentSheet
import com.peldeto.stm.viewmodel.order.OrderUiState
import com.peldeto.stm.viewmodel.order.OrderViewModel
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import app.function.Lambda0
import app.function.Lambda1
import app.function.Lambda2
import kotlinx.coroutines.CoroutineScope
import routes.FormRoute

// One class backs several composable lambdas; kind selects which body runs.
class TextFieldContentLambda : Lambda2 {
    /**
     * Set once by the constructor used: 0 for six i0_2 values, 1 for price range texts, 2 for a
     * FormRoute and 3 for a SellOrderInfoVO. invoke sends any kind other than 0, 1 and 2 to the
     * kind 3 body.
     */
    @JvmField val kind: Int
    /**
     * The six slots have no fixed meaning; what each holds depends on kind, and a cast in invoke
     * that does not match the constructor that filled the slot throws ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?

    constructor(first: i0_2, second: i0_2, third: i0_2, fourth: i0_2, fifth: i0_2, sixth: i0_2) {
        kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Kinds 2 and 3 cast changed to a non-null Int, so a null mask throws there, while kind 0
     * passes it on as Int?. Kind 0 returns whatever TextFieldStatesExample returns, and the other
     * kinds return Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> return TextFieldStatesExample(
                first as i0_2, second as i0_2, third as i0_2, fourth as i0_2, fifth as i0_2,
                sixth as i0_2, composer as o_2, changed as Int?
            )
            1 -> {
                // Slots hold the three texts and then their three change callbacks, in the order
                // the kind 1 constructor stored them.
                val minText = first as String
                val maxText = second as String
                val stepText = third as String
                val onMinChange = fourth as Lambda1
                val onMaxChange = fifth as Lambda1
                val onStepChange = sixth as Lambda1
                val composerValue = composer as o_2
                PriceRangeInputs(minText, maxText, stepText, onMinChange, onMaxChange, onStepChange, composerValue, j.z(1))
                return Unit
            }
            2 -> {
                val route = fourth as FormRoute
                val viewModel = fifth as StoreViewModel
                val activity = sixth as androidx.activity.o_2
                val firstState = first as i0_2
                val secondState = second as i0_2
                val uiState: g1_2 = third as i0_2
                val composerValue = composer as o_2
                val flags = changed as Int
                // The low two bits decide whether the body runs: flags 2 or 6 give (flags and 3)
                // == 2 and so false, while 0, 1 or 3 give true. The lowest bit goes separately as
                // forceFlag, and the sheet is built only when T returns true; otherwise W is
                // called.
                val shouldRun = (flags and 3) != 2
                val forceFlag = flags and 1
                val composerImpl = composerValue as t_2
                if (composerImpl.T(forceFlag, shouldRun)) {
                    val handle = composerImpl.j(localDialogHandle) as DialogHandle
                    // Only the exact text "BUY" selects the buy protocol; any other typeAction,
                    // including another letter case, shows the sell text. A state value that is
                    // not a StoreUiState throws ClassCastException.
                    val protocolText = if (route.args.typeAction == "BUY")
                        (uiState.value as StoreUiState).buyProtocolText
                    else
                        (uiState.value as StoreUiState).sellProtocolText
                    // Uses the eager or rather than ||, so every h and f check runs on every pass
                    // even after one returns true; with || the later checks would be skipped.
                    val confirmChanged = composerImpl.h(handle) or composerImpl.h(route) or composerImpl.h(viewModel) or
                            composerImpl.h(activity) or composerImpl.f(firstState) or composerImpl.f(secondState)
                    var onConfirm = composerImpl.Q()
                    val empty: f_2 = n_2.a
                    // A new DialogConfirmAction is built when any input check is true or Q gave
                    // n_2.a; otherwise the earlier callback is reused.
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = DialogConfirmAction(handle, route, viewModel, activity, firstState, secondState, 2)
                        composerImpl.n0(onConfirm)
                    }
                    val confirmAction = onConfirm as Lambda0
                    // The dismiss callback depends on the handle alone, so a new route, view model
                    // or state keeps the old one. Its Q and n0 calls come after the confirm ones
                    // in the same order on every run.
                    val dismissChanged = composerImpl.h(handle)
                    var onDismiss = composerImpl.Q()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = BuyDialogCloseAction(handle, 5)
                        composerImpl.n0(onDismiss)
                    }
                    BusinessProtocolBottomSheet(null, protocolText, confirmAction, onDismiss as Lambda0, composerImpl, 0, 1)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            else -> {
                // Reached for kind 3. The casts follow that constructor's slot layout, with the
                // order in third and the ui state in second.
                val order = third as SellOrderInfoVO
                val viewModel = fourth as OrderViewModel
                val activity = fifth as androidx.activity.o_2
                val scope = sixth as CoroutineScope
                val firstState = first as i0_2
                val uiState: g1_2 = second as i0_2
                val composerValue = composer as o_2
                val flags = changed as Int
                val shouldRun = (flags and 3) != 2
                val forceFlag = flags and 1
                val composerImpl = composerValue as t_2
                if (composerImpl.T(forceFlag, shouldRun)) {
                    val handle = composerImpl.j(localDialogHandle) as DialogHandle
                    // Read from the current state value on each run of this body; a value that is
                    // not an OrderUiState throws ClassCastException.
                    val walletInfo: WalletInfo = (uiState.value as OrderUiState).walletInfo
                    val payChanged = composerImpl.h(handle) or composerImpl.h(viewModel) or composerImpl.h(activity) or
                            composerImpl.h(order) or composerImpl.h(scope) or composerImpl.f(firstState)
                    var onPay = composerImpl.Q()
                    val empty: f_2 = n_2.a
                    if (payChanged || onPay === empty) {
                        // Built from all six inputs, so a change in any of them, including the
                        // order or the scope, gives a new pay callback.
                        val payAction = androidx.compose.foundation.layout.s_2(handle, viewModel, activity, order, scope, firstState, 2)
                        composerImpl.n0(payAction)
                        onPay = payAction
                    }
                    val payCallback = onPay as Lambda1
                    val dismissChanged = composerImpl.h(handle)
                    var onDismiss = composerImpl.Q()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = BuyDialogCloseAction(handle, 11)
                        composerImpl.n0(onDismiss)
                    }
                    // The last argument is SellOrderInfoVO.$stable shifted left three bits, which
                    // puts it at bit 3 and above; a value of 1, for example, becomes 8.
                    PaymentSheet(walletInfo, order, payCallback, onDismiss as Lambda0, composerImpl, SellOrderInfoVO.`$stable` shl 3)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
        }
    }

    /**
     * Kind 3: the fields are filled out of parameter order, and the else branch of invoke reads
     * these same slots, so both places must be changed together.
     */
    constructor(order: SellOrderInfoVO, viewModel: OrderViewModel, activity: androidx.activity.o_2, scope: CoroutineScope,
                firstState: i0_2, uiState: i0_2) {
        kind = 3
        this.third = order
        this.fourth = viewModel
        this.fifth = activity
        this.sixth = scope
        this.first = firstState
        this.second = uiState
    }

    /**
     * Kind 1: the texts fill the first three slots and their callbacks fill the last three.
     */
    constructor(minText: String, maxText: String, stepText: String, onMinChange: Lambda1, onMaxChange: Lambda1,
                onStepChange: Lambda1, changed: Int) {
        kind = 1
        this.first = minText
        this.second = maxText
        this.third = stepText
        this.fourth = onMinChange
        this.fifth = onMaxChange
        this.sixth = onStepChange
    }

    /**
     * Kind 2: the route, view model and activity go to slots four to six and the three states to
     * slots one to three, matching the casts in invoke.
     */
    constructor(route: FormRoute, viewModel: StoreViewModel, activity: androidx.activity.o_2, firstState: i0_2,
                secondState: i0_2, uiState: i0_2) {
        kind = 2
        this.fourth = route
        this.fifth = viewModel
        this.sixth = activity
        this.first = firstState
        this.second = secondState
        this.third = uiState
    }
}
