/*
 * Supplies two-argument composable bodies for popups and screens: invoke receives the composer and
 * an Int, then dispatches on branch. Branch 0 and the else branch render buyDialog confirmations
 * for the CD-key and jewelry flows opened by KeyPageAction branches 1 and 3. Each builds a
 * KeyPageAction (branch 0 or 2) as the confirm handler and a BuyDialogCloseAction as the dismiss
 * handler. Branch 1 lays out a gradient strip above a bar holding MainNavigationBar, and branch 2
 * feeds WalletUiState and the input states into walletContent. Handlers are read back through
 * composer.Q() and rebuilt only when a change check on their inputs returns true or the read value
 * is the n_2.a marker.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.foundation.A0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.material3.m1
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.i0_2
import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.GlobalUiKt
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.common.PageComponentsKt
import com.peldeto.stm.ui.page.common.StateActions
import com.peldeto.stm.ui.page.main.EmptyInteractionSource
import com.peldeto.stm.ui.page.main.MainNavigationBar
import com.peldeto.stm.ui.page.person.WalletInputAction
import com.peldeto.stm.ui.page.person.WalletScreenKt
import com.peldeto.stm.ui.page.person.WalletYearMonth
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.cdkey.KeyUiState
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import com.peldeto.stm.viewmodel.wallet.WalletUiState
import items.CdkeyItem
import items.JewelryItem
import kotlinx.coroutines.CoroutineScope

// 按 branch 分派的 Composable 内容：PUSH/购买确认弹窗、主页底部区域、钱包内容
class KeyPageLambda : (Any?, Any?) -> Any? {
    /**
     * Set by the constructor used: 3, 2, or the explicit value of the nine-argument constructor,
     * to which KeyPageAction passes 0. Values outside 0 to 2 run the else branch.
     */
    val branch: Int
    /**
     * Each slot is reused with a different type per branch. For example, ownerRef is the
     * CDKeyViewModel, a List, a WalletYearMonth or the JewelryItem for branches 0, 1, 2 and 3.
     */
    val ownerRef: Any?
    val stateSecond: Any?
    val stateFirst: Any?
    val stateThird: Any?
    val stateFourth: Any?
    val cdkeyViewModel: Any?
    val activityHost: Any?
    val activity: i0_2

    /**
     * The branch-3 constructor, called from KeyPageAction's else branch with the quantity state as
     * stateFirst.
     */
    constructor(
        activityHost: androidx.activity.o_2,
        stateFirst: g0_2,
        stateSecond: i0_2,
        stateThird: i0_2,
        stateFourth: i0_2,
        activity: i0_2,
        cdkeyViewModel: StoreViewModel,
        ownerRef: JewelryItem
    ) {
        this.branch = 3
        this.ownerRef = ownerRef
        this.stateSecond = stateSecond
        this.stateFirst = stateFirst
        this.stateThird = stateThird
        this.stateFourth = stateFourth
        this.cdkeyViewModel = cdkeyViewModel
        this.activityHost = activityHost
        this.activity = activity
    }

    /**
     * The branch-2 constructor for wallet content. activityHost must hold a state whose value is a
     * WalletUiState.
     */
    constructor(
        stateSecond: i0_2,
        stateThird: i0_2,
        stateFourth: i0_2,
        activity: i0_2,
        ownerRef: WalletYearMonth,
        cdkeyViewModel: i0_2,
        activityHost: i0_2,
        stateFirst: WalletYearMonth
    ) {
        this.branch = 2
        this.stateSecond = stateSecond
        this.stateThird = stateThird
        this.stateFourth = stateFourth
        this.activity = activity
        this.ownerRef = ownerRef
        this.cdkeyViewModel = cdkeyViewModel
        this.activityHost = activityHost
        this.stateFirst = stateFirst
    }

    /**
     * The only constructor that can reach branch 0 or 1, since the other two fix branch at 3 and
     * 2. Branch 1 expects a List, pager state, CoroutineScope and grid state in the first four
     * slots.
     */
    constructor(
        ownerRef: Any?,
        activityHost: Any?,
        stateFirst: Any?,
        stateSecond: Any?,
        stateThird: Any?,
        stateFourth: Any?,
        activity: i0_2,
        cdkeyViewModel: i0_2,
        branch: Int
    ) {
        this.branch = branch
        this.ownerRef = ownerRef
        this.activityHost = activityHost
        this.stateFirst = stateFirst
        this.stateSecond = stateSecond
        this.stateThird = stateThird
        this.stateFourth = stateFourth
        this.activity = activity
        this.cdkeyViewModel = cdkeyViewModel
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (branch) {
            0 -> {
                val viewModel = ownerRef as CDKeyViewModel
                val host = activityHost as androidx.activity.o_2
                val cdkeyItem = stateFirst as CdkeyItem
                val firstInput = stateSecond as i0_2
                val secondInput = stateThird as i0_2
                val thirdInput = stateFourth as i0_2
                // Here the slot named cdkeyViewModel carries the KeyUiState holder, and its
                // pushText becomes the dialog body.
                val uiState: g1_2 = cdkeyViewModel as i0_2
                val composer = composerArg as androidx.compose.runtime.t_2
                val changed = changedArg as Int
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed = 2 or 6 gives false, while changed = 3 gives true. When T
                // returns false, nothing is emitted and the else path calls W().
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The handle is cast as nullable, and a null value flows into both the confirm
                    // and dismiss handlers.
                    val dialog = composer.j(GlobalUiKt.getLocalDialogHandle()) as DialogHandle?
                    val text = (uiState.value as KeyUiState).pushText
                    // Any single true result forces a new confirm handler, so the handler never
                    // keeps a stale dialog, view model, item or input state.
                    val inputsChanged = composer.h(dialog) or composer.h(viewModel) or composer.h(host) or
                        composer.h(cdkeyItem) or composer.f(firstInput) or composer.f(secondInput) or
                        composer.f(thirdInput)
                    val fourthInput = activity
                    val anyChanged = inputsChanged or composer.f(fourthInput)
                    var onConfirm = composer.Q()
                    val empty = androidx.compose.runtime.n_2.a
                    if (anyChanged || onConfirm === empty) {
                        // The argument order matches KeyPageAction's branch-0 constructor: dialog,
                        // view model, host, item, then the four input states.
                        onConfirm = KeyPageAction(
                            dialog,
                            viewModel,
                            host,
                            cdkeyItem,
                            firstInput,
                            secondInput,
                            thirdInput,
                            fourthInput
                        )
                        composer.n0(onConfirm)
                    }
                    val confirmAction = onConfirm as () -> Any?
                    val dialogChanged = composer.h(dialog)
                    var onDismiss = composer.Q()
                    // Dismiss depends only on the dialog handle, so edits to the inputs do not
                    // rebuild it.
                    if (dialogChanged || onDismiss === empty) {
                        onDismiss = BuyDialogCloseAction(dialog, 7)
                        composer.n0(onDismiss)
                    }
                    // The title here is the fixed text "PUSH", whereas the else branch passes the
                    // item's raw pushType.
                    PageComponentsKt.buyDialog("PUSH", text, confirmAction, onDismiss as () -> Any?, composer, 6, 0)
                } else {
                    composer.W()
                }
            }
            1 -> {
                val listState = ownerRef as List<*>
                val storeState = activityHost as androidx.compose.foundation.pager.B_2
                val scope = stateFirst as CoroutineScope
                val gridState = stateSecond as androidx.compose.foundation.lazy.grid.z_2
                val interactionSource = stateThird as A0_2
                val emptyInteractionSource = stateFourth as EmptyInteractionSource
                val verticalMarginState = activity as g0_2
                val horizontalMarginState = cdkeyViewModel as h0_2
                val composer = composerArg as androidx.compose.runtime.t_2
                val changed = changedArg as Int
                // This uses the same gating as branch 0: changed = 2 skips to W(), and the else
                // path emits nothing.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.j.c,
                        androidx.compose.ui.d_2.m,
                        composer,
                        0
                    )
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val modifier = androidx.compose.ui.q.b
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = r0.g_2.b
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(factory)
                    } else {
                        composer.q0()
                    }
                    // These writes follow the k(factory) or q0() call chosen by S_3 above, and
                    // must stay between g0() and the closing p(true) that comes after the
                    // children.
                    androidx.compose.runtime.j.w(r0.g_2.f, composer, measurePolicy)
                    androidx.compose.runtime.j.w(r0.g_2.e, composer, localMap)
                    androidx.compose.runtime.j.m(composer, compositeKeyHash, r0.g_2.g)
                    androidx.compose.runtime.j.s(composer, r0.g_2.h)
                    androidx.compose.runtime.j.w(r0.g_2.d, composer, materialized)
                    // 高度 2 的渐变条，随后是高度 64 的底部栏
                    val gradientModifier = J0_2.f(J0_2.d(modifier, 1.0f), 2)
                    val colors = arrayOfNulls<c0.r_2>(2)
                    // The strip runs from topColor down to c0.r_2.g across the full width, 2 high,
                    // directly above the bar.
                    val topColor = c0.y_2.c(285212672)
                    colors[0] = c0.r_2(topColor)
                    val bottomColor = c0.r_2.g
                    colors[1] = c0.r_2(bottomColor)
                    androidx.compose.foundation.layout.q.a(
                        androidx.compose.foundation.k.d(gradientModifier, W1.h_2.r(U3.f_2.B(colors))),
                        composer,
                        6
                    )
                    val barColor = c0.r_2.c
                    // The bar is 64 high and passes barColor to both color arguments. Its content
                    // is a MainNavigationBar built from all eight captured values.
                    m1.a(
                        J0_2.f(modifier, 64),
                        barColor,
                        barColor,
                        0.0f,
                        null,
                        S.o_2.c(
                            278371675,
                            MainNavigationBar(
                                listState,
                                storeState,
                                scope,
                                gridState,
                                interactionSource,
                                emptyInteractionSource,
                                verticalMarginState,
                                horizontalMarginState
                            ),
                            composer
                        ),
                        composer,
                        197046
                    )
                    composer.p(true)
                } else {
                    composer.W()
                }
            }
            2 -> {
                val firstInput = stateSecond as i0_2
                val secondInput = stateThird as i0_2
                val thirdInput = stateFourth as i0_2
                val yearMonth = ownerRef as WalletYearMonth
                val fourthInput = cdkeyViewModel as i0_2
                val uiState: g1_2 = activityHost as i0_2
                val otherYearMonth = stateFirst as WalletYearMonth
                val composer = composerArg as androidx.compose.runtime.t_2
                val changed = changedArg as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // All three values come from the same WalletUiState read during this pass.
                    val records = (uiState.value as WalletUiState).records
                    val userInfo = (uiState.value as WalletUiState).userInfo
                    val walletInfo = (uiState.value as WalletUiState).walletInfo
                    val mainInputText = secondInput.value as String
                    val confirmInputText = fourthInput.value as String
                    // onInput depends only on firstInput and secondInput, so changes to the other
                    // states leave the stored action in place.
                    val inputsChanged = composer.f(firstInput) or composer.f(secondInput)
                    var onInput = composer.Q()
                    val empty = androidx.compose.runtime.n_2.a
                    if (inputsChanged || onInput === empty) {
                        onInput = WalletInputAction(firstInput, secondInput, 0)
                        composer.n0(onInput)
                    }
                    val inputAction = onInput as () -> Any?
                    val thirdChanged = composer.f(thirdInput)
                    val extraInput = activity
                    // StateActions captures five values, and a change in any one of them rebuilds
                    // it.
                    val othersChanged = thirdChanged or composer.f(extraInput) or composer.f(yearMonth) or
                        composer.f(fourthInput) or composer.f(otherYearMonth)
                    var onAction = composer.Q()
                    if (othersChanged || onAction === empty) {
                        val stateActions = StateActions(otherYearMonth, yearMonth, thirdInput, extraInput, fourthInput, 4)
                        composer.n0(stateActions)
                        onAction = stateActions
                    }
                    // mainInputText is read from secondInput and confirmInputText from
                    // fourthInput, so walletContent gets plain strings rather than the states.
                    WalletScreenKt.walletContent(
                        records,
                        userInfo,
                        walletInfo,
                        mainInputText,
                        confirmInputText,
                        inputAction,
                        onAction as () -> Any?,
                        composer,
                        UserInfo.`$stable` shl 3
                    )
                } else {
                    composer.W()
                }
            }
            else -> {
                val jewelryItem = ownerRef as JewelryItem
                val firstInput = stateSecond as i0_2
                val quantityState = stateFirst as g0_2
                val secondInput = stateThird as i0_2
                val thirdInput = stateFourth as i0_2
                val storeViewModel = cdkeyViewModel as StoreViewModel
                val host = activityHost as androidx.activity.o_2
                val composer = composerArg as androidx.compose.runtime.t_2
                val changed = changedArg as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val dialog = composer.j(GlobalUiKt.getLocalDialogHandle()) as DialogHandle?
                    val transactionType = jewelryItem.info.pushType
                    val isPush = jewelryItem.info.pushType == "PUSH"
                    val storeState: g1_2 = activity
                    // PUSH 显示推送文案，否则显示购买文案
                    val text = if (isPush) {
                        (storeState.value as StoreUiState).pushText
                    } else {
                        (storeState.value as StoreUiState).buyText
                    }
                    // All eight values are checked because each one is captured by the branch-2
                    // KeyPageAction built below.
                    val inputsChanged = composer.h(dialog) or composer.h(jewelryItem) or composer.f(firstInput) or
                        composer.f(quantityState) or composer.f(secondInput) or composer.f(thirdInput) or
                        composer.h(storeViewModel) or composer.h(host)
                    var onConfirm = composer.Q()
                    val empty = androidx.compose.runtime.n_2.a
                    if (inputsChanged || onConfirm === empty) {
                        // The argument order follows KeyPageAction's branch-2 constructor:
                        // stateSecond becomes stateC, stateFirst becomes the quantity in stateB,
                        // stateThird becomes stateD, and stateFourth becomes stateA.
                        onConfirm = KeyPageAction(
                            dialog,
                            jewelryItem,
                            storeViewModel,
                            host,
                            firstInput,
                            quantityState,
                            secondInput,
                            thirdInput
                        )
                        composer.n0(onConfirm)
                    }
                    val confirmAction = onConfirm as () -> Any?
                    val dialogChanged = composer.h(dialog)
                    var onDismiss = composer.Q()
                    if (dialogChanged || onDismiss === empty) {
                        // This is the same close action as in branch 0, but constructed with 17
                        // instead of 7.
                        onDismiss = BuyDialogCloseAction(dialog, 17)
                        composer.n0(onDismiss)
                    }
                    PageComponentsKt.buyDialog(transactionType, text, confirmAction, onDismiss as () -> Any?, composer, 0, 0)
                } else {
                    composer.W()
                }
            }
        }
        // Returns Unit on both the emit path and the W() path of every branch.
        return Unit
    }
}
