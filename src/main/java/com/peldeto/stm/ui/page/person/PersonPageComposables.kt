/*
 * Maps an integer kind to one piece of Compose UI for the person, recharge, wallet, about, store
 * and buy pages, so a single Lambda2 class can serve as many different content lambdas. Kinds 0,
 * 7–19 and 28 forward to a screen function elsewhere and ignore arg1. Kinds 1–6 and 20–27 draw
 * their content inline behind the same check on the Int in arg1: empty-state layouts, message
 * dialogs that close through the local dialog handle, images, and a row with a clickable settings
 * icon. Any other kind folds a String and a CoroutineContext.Element through CombinedContext.b
 * instead of drawing UI.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.layout.D0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.GlobalUiKt
import com.galnolio.core.ui.components.CommonComponentsKt
import com.galnolio.core.ui.components.RefreshKt
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.common.PageComponentsKt
import com.peldeto.stm.ui.page.main.MainNavigationAction
import com.peldeto.stm.ui.page.splash.SplashScreenKt
import com.peldeto.stm.ui.page.store.StoreComponentsKt
import app.function.Lambda0
import app.function.Lambda2
import keyhash.KeyHashUpdater
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import node.NodeSetters
import preconditions.ArgumentChecks

/**
 * kind is fixed at construction and picks the branch on every invoke, so two instances with the
 * same kind always render the same content. Callers must pass argument types matching that kind,
 * because each branch casts without checking.
 */
class PersonPageComposables(@JvmField val kind: Int) : Lambda2 {

    // The first argument is ignored.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Every branch that draws UI returns Unit; only the else branch returns a computed value. A
     * wrong argument type for the chosen kind fails with ClassCastException at the first cast.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Some kinds render identical content. 20 and 27 show the same empty-orders text, 23 and
        // 24 the same empty-sales text, and 3 and 22 the same friend-code dialog. Changing one of
        // them leaves its twin unchanged.
        when (kind) {
            0 -> {
                // Branches that cast to o_2 never read arg1, so it may be anything, including
                // null.
                val composer = arg0 as o_2
                // The Int passed to j.z is 1 for most forwarding kinds; 8 passes 0x37 and 19
                // passes 0x1B7.
                AboutPage.aboutContent(composer, j.z(1))
                return Unit
            }

            1 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                // Worked values: changed = 2 gives (changed and 1) = 0 and (changed and 3) != 2
                // false. changed = 3 gives 1 and true. changed = 0 gives 0 and true. When T
                // returns false, the else branch calls W and nothing is emitted.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Weighted spacer followed by a debounced clickable settings icon
                    val rowPolicy = D0_2.a(androidx.compose.foundation.layout.j.a, androidx.compose.ui.d_2.j, composer, 0)
                    // Read from the composer property T, not the method T, before the outer node
                    // is opened. It is later passed to setKeyHash for that node.
                    val hash = java.lang.Long.hashCode(composer.T)
                    // The composition value and modifier are captured before g0 opens the node,
                    // then applied to it by the setter calls that follow.
                    val composition = composer.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.q.b)
                    val setter = NodeSetters.factory
                    // Opens the node. S_3 decides whether the NodeSetters.factory setter is handed
                    // to k or whether q0 is called instead. The same pair repeats for the inner
                    // node further down.
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(setter)
                    } else {
                        composer.q0()
                    }
                    // Despite its local name, this is NodeSetters.setMeasurePolicy, and it is
                    // reused for the inner column's policy as well.
                    val setRowPolicy = NodeSetters.setMeasurePolicy
                    j.w(setRowPolicy, composer, rowPolicy)
                    val setComposition = NodeSetters.setCompositionLocals
                    j.w(setComposition, composer, composition)
                    val integer = hash
                    val setHash = NodeSetters.setKeyHash
                    // The outer node applies its key hash with j.m followed by j.s using
                    // nodeCheck. The inner node does the same two steps through the single
                    // KeyHashUpdater.update call.
                    j.m(composer, integer, setHash)
                    val applier = NodeSetters.nodeCheck
                    j.s(composer, applier)
                    val setModifier = NodeSetters.setModifier
                    j.w(setModifier, composer, modifier)
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Emitted between the outer node's setup and the clickable column, so it sits
                    // before the icon inside the row.
                    androidx.compose.foundation.layout.d_2.g(composer, l0_2(1.0f, true))
                    val rowArrangement = J0_2.b
                    // The navigation action is created only when Q returns the n_2.a sentinel.
                    // After that the instance stored by n0 is reused, so MainNavigationAction(15)
                    // is built once per slot rather than on every recomposition.
                    var action = composer.Q()
                    if (action === n_2.a) {
                        action = MainNavigationAction(15)
                        composer.n0(action)
                    }
                    // Wraps J0_2.b with the cached action. The false, 0L, 3 and null arguments go
                    // to the default-parameter form of debouncedClickable.
                    val clickable =
                        CommonComponentsKt.`debouncedClickable$default`(rowArrangement, false, 0L, action as Lambda0, 3, null)
                    // The inner column uses alignment d_2.k and the Int 48, whereas the outer row
                    // used d_2.j and 0.
                    val columnPolicy = D0_2.a(androidx.compose.foundation.layout.j.a, androidx.compose.ui.d_2.k, composer, 48)
                    val hash1 = java.lang.Long.hashCode(composer.T)
                    val composition1 = composer.l()
                    // The inner node's modifier is built from the clickable, so the click area
                    // covers only this column and the icon inside it.
                    val modifier1 = androidx.compose.ui.a_2.c(composer, clickable)
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(setter)
                    } else {
                        composer.q0()
                    }
                    j.w(setRowPolicy, composer, columnPolicy)
                    j.w(setComposition, composer, composition1)
                    // Reuses setHash and applier captured for the outer node; only hash1 differs.
                    KeyHashUpdater.update(hash1, composer, setHash, composer, applier)
                    j.w(setModifier, composer, modifier1)
                    // Loads the image resource with the fixed id shown through
                    // com.bumptech.glide.d_2.u, labels it "settings", and sizes it with J0_2.k at
                    // 24.
                    androidx.compose.foundation.k.b(
                        com.bumptech.glide.d_2.u(2131755042, composer, 0),
                        "settings",
                        J0_2.k(androidx.compose.ui.q.b, 24),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        440,
                        120)
                    // Two p(true) calls close the inner column and then the outer row, in the
                    // reverse order they were opened. Dropping one would leave a node open for
                    // whatever content follows.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.W()
                }
                return Unit
            }

            2 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Shows "暂无充值记录" (no recharge records) in the empty-state layout with no
                    // modifier. The trailing 48 and 1 are passed unchanged.
                    RefreshKt.EmptyCenterLayout(null, "暂无充值记录", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            3 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The dialog handle comes from the composition local localDialogHandle, so
                    // this branch works only under a provider of that local.
                    val dialogHandle = composer.j(GlobalUiKt.localDialogHandle) as DialogHandle
                    // h reports whether dialogHandle differs from the value last seen at this
                    // slot. Either that or the n_2.a sentinel forces a fresh close action, so the
                    // cached action never keeps a stale handle.
                    val invalid = composer.h(dialogHandle)
                    var action = composer.Q()
                    // Uses a non-short-circuit or, so both conditions are always evaluated.
                    if (invalid or (action === n_2.a)) {
                        action = DialogCloser(dialogHandle, 1)
                        composer.n0(action)
                    }
                    // Title and numbered steps are fixed strings. The only dynamic argument is the
                    // close action bound to the current dialog handle.
                    PageComponentsKt.MessageDialog(
                        "好友代码获取",
                        "1、使用加速软件加速Steam\n2、点击页面中间用户名\n3、点击好友\n4、点击添加好友\n5、获取Steam好友代码",
                        action as Lambda0,
                        composer,
                        54,
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            4 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val dialogHandle = composer.j(GlobalUiKt.localDialogHandle) as DialogHandle
                    val invalid = composer.h(dialogHandle)
                    var action = composer.Q()
                    if (invalid or (action === n_2.a)) {
                        // The same construction as kind 3, but DialogCloser is given 0 instead of
                        // 1, and the dialog explains how to find a Steam ID.
                        action = DialogCloser(dialogHandle, 0)
                        composer.n0(action)
                    }
                    PageComponentsKt.MessageDialog(
                        "SteamID获取",
                        "1、使用加速软件加速Steam\n2、点击页面中间用户名\n3、点击账户明细\n4、获取Steam ID",
                        action as Lambda0,
                        composer,
                        54,
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            5 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    RefreshKt.EmptyCenterLayout(null, "暂无钱包记录", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            6 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    RefreshKt.EmptyCenterLayout(null, "暂无提现记录", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            7 -> {
                val composer = arg0 as o_2
                AboutPage.aboutSection(composer, j.z(1))
                return Unit
            }

            8 -> {
                val composer = arg0 as o_2
                AboutPage.aboutPanel(composer, j.z(0x37))
                return Unit
            }

            9 -> {
                val composer = arg0 as o_2
                AboutPage.aboutCard(composer, j.z(1))
                return Unit
            }

            10 -> {
                val composer = arg0 as o_2
                RechargeHistoryScreenKt.rechargeHistoryScreen(composer, j.z(1))
                return Unit
            }

            11 -> {
                val composer = arg0 as o_2
                RechargeScreenKt.rechargeScreen(composer, j.z(1))
                return Unit
            }

            12 -> {
                val composer = arg0 as o_2
                RechargeScreenKt.rechargeSection(composer, j.z(1))
                return Unit
            }

            13 -> {
                val composer = arg0 as o_2
                RechargeScreenKt.rechargePanel(composer, j.z(1))
                return Unit
            }

            14 -> {
                val composer = arg0 as o_2
                AboutPage.aboutList(composer, j.z(1))
                return Unit
            }

            15 -> {
                val composer = arg0 as o_2
                WalletScreenKt.walletScreen(composer, j.z(1))
                return Unit
            }

            16 -> {
                val composer = arg0 as o_2
                WalletScreenKt.walletSection(composer, j.z(1))
                return Unit
            }

            17 -> {
                val composer = arg0 as o_2
                WithdrawalHistoryScreenKt.withdrawalHistoryScreen(composer, j.z(1))
                return Unit
            }

            18 -> {
                val composer = arg0 as o_2
                AboutPage.aboutRow(composer, j.z(1))
                return Unit
            }

            19 -> {
                val composer = arg0 as o_2
                // Of the forwarding kinds, only the splash screen lives in another package.
                SplashScreenKt.splashScreen(composer, j.z(0x1B7))
                return Unit
            }

            20 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    RefreshKt.EmptyCenterLayout(null, "暂无订单信息", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            21 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val dialogHandle = composer.j(GlobalUiKt.localDialogHandle) as DialogHandle
                    val invalid = composer.h(dialogHandle)
                    var action = composer.Q()
                    if (invalid or (action === n_2.a)) {
                        // The buy package's close action with 15 is used here, while kind 22 uses
                        // 16. Both are cached per handle exactly as in kinds 3 and 4.
                        action = BuyDialogCloseAction(dialogHandle, 15)
                        composer.n0(action)
                    }
                    // The deposit-notice dialog body is a fixed placeholder sentence, not loaded
                    // from any data.
                    PageComponentsKt.MessageDialog("保证金说明", "这里是保证金收取说明文案", action as Lambda0, composer, 54)
                } else {
                    composer.W()
                }
                return Unit
            }

            22 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val dialogHandle = composer.j(GlobalUiKt.localDialogHandle) as DialogHandle
                    val invalid = composer.h(dialogHandle)
                    var action = composer.Q()
                    if (invalid or (action === n_2.a)) {
                        // Renders the same friend-code text as kind 3 but closes through
                        // BuyDialogCloseAction(dialogHandle, 16) instead of DialogCloser, so the
                        // close behaviour may differ between the two.
                        action = BuyDialogCloseAction(dialogHandle, 16)
                        composer.n0(action)
                    }
                    PageComponentsKt.MessageDialog(
                        "好友代码获取",
                        "1、使用加速软件加速Steam\n2、点击页面中间用户名\n3、点击好友\n4、点击添加好友\n5、获取Steam好友代码",
                        action as Lambda0,
                        composer,
                        54,
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            23 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    RefreshKt.EmptyCenterLayout(null, "暂无出售信息", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            24 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    RefreshKt.EmptyCenterLayout(null, "暂无出售信息", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            25 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    RefreshKt.EmptyCenterLayout(null, "暂无商品", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            26 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Draws a second image resource with content description "发布" (publish) and
                    // modifier q.b, without the size constraint used for the settings icon.
                    androidx.compose.foundation.k.b(
                        com.bumptech.glide.d_2.u(2131755066, composer, 0),
                        "发布",
                        androidx.compose.ui.q.b,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        440,
                        120)
                } else {
                    composer.W()
                }
                return Unit
            }

            27 -> {
                val composer = arg0 as t_2
                val changed = arg1 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    RefreshKt.EmptyCenterLayout(null, "暂无订单信息", composer, 48, 1)
                } else {
                    composer.W()
                }
                return Unit
            }

            28 -> {
                val composer = arg0 as o_2
                // The last numbered kind. Any value above 28 or below 0 falls to the else branch
                // and must be called with a String and a CoroutineContext.Element.
                StoreComponentsKt.storeSection(composer, j.z(1))
                return Unit
            }

            else -> return CombinedContext.b(arg0 as String, arg1 as CoroutineContext.Element)
        }
    }
}
