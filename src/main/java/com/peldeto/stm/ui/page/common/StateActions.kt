/*
 * Runs one of five actions, chosen by kind, on five slots whose names fit only kind 0, the filter
 * reset. The other kinds put view models, contexts, handles and month values into the same slots.
 * Each constructor fills the slots in the layout that its kinds cast them to, and each branch
 * casts before use, so a mismatched slot throws ClassCastException. Kind 0 restores the filter
 * defaults, kind 1 places a CD-key order, kind 2 uploads, kind 3 submits and closes a dialog, and
 * any other kind opens a bottom sheet.
 */
package com.peldeto.stm.ui.page.common

import E0.B_2
import android.content.Context
import androidx.compose.runtime.i0_2
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.BuyCDKeyParams
import com.peldeto.stm.ui.page.main.MainNavigationAction
import com.peldeto.stm.ui.page.person.WalletYearMonth
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.person.PersonViewModel
import routes.CDKeyProductHolder

class StateActions : Function0<Unit> {
    val kind: Int
    val primaryIdState: i0_2
    val secondaryIdsState: i0_2
    val minPriceState: Any?
    val maxPriceState: Any?
    val presetIdState: Any?

    constructor(primaryIdState: i0_2, secondaryIdsState: i0_2, minPriceState: i0_2, maxPriceState: i0_2, presetIdState: i0_2) {
        this.kind = 0
        this.primaryIdState = primaryIdState
        this.secondaryIdsState = secondaryIdsState
        this.minPriceState = minPriceState
        this.maxPriceState = maxPriceState
        this.presetIdState = presetIdState
    }

    /**
     * The view model goes into minPriceState, the context into maxPriceState and the extra into
     * presetIdState, matching the casts in kinds 1 and 2.
     */
    constructor(model: BaseViewModel, context: Context, extra: Any?, primaryIdState: i0_2, secondaryIdsState: i0_2, kind: Int) {
        this.kind = kind
        this.minPriceState = model
        this.maxPriceState = context
        this.presetIdState = extra
        this.primaryIdState = primaryIdState
        this.secondaryIdsState = secondaryIdsState
    }

    /**
     * Here minPriceState takes a state, matching the casts in kind 3 and in the default branch.
     */
    constructor(maxPriceState: Any?, presetIdState: Any?, primaryIdState: i0_2, secondaryIdsState: i0_2, minPriceState: i0_2, kind: Int) {
        this.kind = kind
        this.maxPriceState = maxPriceState
        this.presetIdState = presetIdState
        this.primaryIdState = primaryIdState
        this.secondaryIdsState = secondaryIdsState
        this.minPriceState = minPriceState
    }

    override fun invoke() {
        when (this.kind) {
            1 -> {
                this.minPriceState as CDKeyViewModel
                this.maxPriceState as androidx.activity.o_2
                this.presetIdState as CDKeyProductHolder
                // Both states must hold Strings; the order params use them together with the
                // product's cdkeyId.
                this.minPriceState.placeSellCdkeyOrderOfBuyer(
                    this.maxPriceState,
                    BuyCDKeyParams(
                        this.presetIdState.product.cdkeyId,
                        this.primaryIdState.value as String,
                        this.secondaryIdsState.value as String
                    )
                )
            }

            2 -> {
                this.minPriceState as PersonViewModel
                this.maxPriceState as Context
                this.presetIdState as androidx.compose.runtime.snapshots.o_2
                Logger.e("开始上传")
                // Passes the context, the c field read through a on each state's B_2 value, and
                // the snapshot object, with MainNavigationAction(16) as the last argument.
                this.minPriceState.upload(
                    this.maxPriceState,
                    (this.primaryIdState.value as B_2).a.c,
                    this.presetIdState,
                    (this.secondaryIdsState.value as B_2).a.c,
                    MainNavigationAction(16)
                )
            }

            3 -> {
                this.maxPriceState as PersonViewModel
                this.presetIdState as DialogHandle?
                this.minPriceState as i0_2
                this.maxPriceState.submit(
                    this.primaryIdState.value as String,
                    this.secondaryIdsState.value as String,
                    this.minPriceState.value as String
                )
                // The dialog closes only after submit returns. With a null handle, the data is
                // only submitted.
                this.presetIdState?.close()
            }

            0 -> {
                this.minPriceState as i0_2
                this.maxPriceState as i0_2
                this.presetIdState as i0_2
                FilterState()
                // The values written match FilterState's defaults: "price", an empty list, empty
                // prices and no preset. Changing those defaults needs the same change here.
                this.primaryIdState.value = "price"
                this.secondaryIdsState.value = emptyList<String>()
                this.minPriceState.value = ""
                this.maxPriceState.value = ""
                this.presetIdState.value = null
            }

            else -> {
                this.maxPriceState as WalletYearMonth
                this.presetIdState as WalletYearMonth
                this.minPriceState as i0_2
                // The sheet's content is built from both WalletYearMonth values and all three
                // states.
                GlobalUiBus.showPopup(
                    S.i_2(
                        androidx.compose.foundation.text.contextmenu.internal.v_2(
                            this.maxPriceState,
                            this.presetIdState,
                            this.primaryIdState,
                            this.secondaryIdsState,
                            this.minPriceState
                        ),
                        -757667220,
                        true
                    ),
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }
        }
    }
}
