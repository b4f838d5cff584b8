/*
 * Implements one three-argument function object whose integer kind selects its body: Compose
 * content for navigation entries, order and item rows, text labels and a width-limited layout
 * measure, plus pass-through calls into mutex, semaphore and continuation helpers. Callers pair a
 * captured value with a kind, and invoke casts that value and p1 to p3 to whatever the chosen
 * branch needs, so a mismatched kind and captured value fails with ClassCastException. Most
 * composable branches share one pattern: derive a flags int from p3, pass its low bit and a mask
 * test to composer.T, then either emit content or call composer.W.
 */
package app.dispatch

import A0.T_2
import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.G0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.k3_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.layout.Q_2
import androidx.compose.ui.layout.U_2
import androidx.compose.ui.text.font.r_2
import androidx.lifecycle.r0_2
import c0.y_2
import com.galnolio.core.navigation.CompositeLambda
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.ui.page.buy.BuyPageKt
import com.peldeto.stm.ui.page.home.HomeScreenKt
import com.peldeto.stm.ui.page.key.CDKeyItemAction
import com.peldeto.stm.ui.page.store.SellOrderComposablesKt
import com.peldeto.stm.ui.page.store.StoreComponentsKt
import com.peldeto.stm.ui.page.store.StoreScreenKt
import com.peldeto.stm.ui.page.store.StoreStateUpdater
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import compose.ComposableLambdaFactory
import app.coroutines.OrderDetailsComposables
import app.function.Lambda0
import app.function.Lambda1
import app.function.Lambda2
import app.function.Lambda3
import kotlin.collections.v_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import placement.PlacementLambda
import app.snapshot.ComposeStateHolder
import state.PurchaseItem
import routes.TradeRoute

// Three-argument lambda shared by several call sites; [kind] picks the body, [captured] is its captured value.
class LambdaWrapper(val captured: Any?, val kind: Int) : Lambda3 {
    /**
     * p3 is an Int flags value in every composable branch; in kinds 11, 12 and the fallback the
     * arguments are forwarded to coroutine helpers instead.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0 to 12 have their own branches; any other kind value, negative ones included,
        // reaches the SemaphoreAndMutexImpl fallback.
        when (kind) {
            0 -> {
                // The captured r0_2 is handed to OrderDetailsComposables.createViewModel, whose
                // result keeps a per-entry store map.
                val owner = captured as r0_2
                val navEntry = p1 as M2.g_2
                val composer = p2 as t_2
                var changed = p3 as Int
                // When bits 0x6 are clear they are filled from composer.f(navEntry): 0x4 if it
                // returns true, else 0x2. For example, changed 0 with f true becomes 4.
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.f(navEntry)) 0x4 else 0x2
                }
                // With changed 4, changed and 0x13 is 4, not 18, so content is emitted; with
                // changed 18 the test is false and the else branch runs.
                if (composer.T(changed and 1, changed and 0x13 != 18)) {
                    val holder = OrderDetailsComposables.createViewModel(owner)
                    // Stores are keyed by navEntry.b, so entries sharing that key reuse one r0_2
                    // and a new key creates and records an empty one.
                    val store = holder.stores.getOrPut(navEntry.b) { r0_2() }
                    val value = composer.j(T2.a_2.a) as S2.g_2
                    var reducer = composer.Q()
                    // A reducer is built and stored through composer.n0 only when composer.Q()
                    // returns n_2.a; otherwise the earlier reducer is reused and a later change of
                    // value or store is not picked up.
                    if (reducer == n_2.a) {
                        reducer = PagedContentReducer(value, store as r0_2)
                        composer.n0(reducer)
                    }
                    // The reducer is wrapped by B1.b_2.a.a and passed with a content lambda that
                    // renders the same navEntry through UpdateScopeBlock kind 0.
                    j.a(
                        B1.b_2.a.a(reducer as PagedContentReducer),
                        ComposableLambdaFactory.create(1108866301, UpdateScopeBlock(navEntry, 0, 0.toByte()), composer),
                        composer, 56
                    )
                } else {
                    // Reached when the composer.T test is false, so nothing is emitted.
                    composer.W()
                }
                return Unit
            }

            12 -> {
                // Forwards all three arguments unchanged to MutexImpl.c with the captured mutex.
                return MutexImpl.c(captured as MutexImpl, p1 as SelectInstance, p2, p3)
            }

            11 -> {
                val legacy = captured as Lambda1
                // Forwards the captured Lambda1 with the throwable, value and context to
                // CancellableContinuationImpl.a and returns its result.
                return CancellableContinuationImpl.a(
                    legacy,
                    p1 as Throwable,
                    p2,
                    p3 as CoroutineContext
                )
            }

            1 -> {
                val state = captured as ComposeStateHolder
                val navEntry = p1 as M2.g_2
                val composer = p2 as t_2
                var changed = p3 as Int
                // Same flag derivation and test as kind 0.
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.f(navEntry)) 0x4 else 0x2
                }
                if (composer.T(changed and 1, changed and 0x13 != 18)) {
                    val contentKey = navEntry.b
                    val content = ComposableLambdaFactory.create(121262920, UpdateScopeBlock(navEntry, 2, 0.toByte()), composer)
                    // Content is provided under navEntry.b through the captured
                    // ComposeStateHolder, using UpdateScopeBlock kind 2 for the body.
                    state.provide(contentKey, content, composer, 48)
                } else {
                    composer.W()
                }
                return Unit
            }

            2 -> {
                val legacy = captured as Lambda0
                val scope = p1 as U_2
                val measurable = p2 as Q_2
                val constraints = p3 as L0.a_2
                // The width comes from the captured Lambda0 on each measure, so a changed value
                // applies at the next measurement.
                val rawWidth = (legacy.invoke() as L0.f_2).b
                val maxWidth = constraints.a
                // When L0.f_2.b reports rawWidth equals NaN the width counts as 0; otherwise it is
                // rounded to pixels through the scope.
                val calculatedWidth = if (!L0.f_2.b(rawWidth, Float.NaN)) scope.roundToPx_0680j_4(rawWidth) else 0
                // contentWidth combines the computed width with constraints.a through L0.b_2.f,
                // and it is passed as the fourth argument when copying the constraints.
                val contentWidth = L0.b_2.f(calculatedWidth, maxWidth)
                val configuredConstraint = L0.a_2.a(constraints.a, 0, 0, contentWidth, 0, 11)
                // The child is measured once with the adjusted constraints; its b and c give the
                // layout size.
                val placeable = measurable.z(configuredConstraint)
                val width = placeable.b
                val height = placeable.c
                // The layout takes exactly the measured child size, and PlacementLambda kind 8
                // places that child.
                return scope.a0(
                    width,
                    height,
                    v_2.b,
                    PlacementLambda(placeable, 8)
                )
            }

            3 -> {
                val viewModel = captured as BuyViewModel
                val buyingInfo = p1 as BuyingInfoVO
                val composer = p2 as t_2
                val changed = p3 as Int
                // Both results are or-ed, so a true from either the view model or the item
                // rebuilds the interaction lambda.
                val interactionTrigger = composer.h(viewModel) or composer.h(buyingInfo)
                var interactionContext = composer.Q()
                // The stored CompositeLambda kind 2 holds this view model and item, and it is also
                // built when composer.Q() returns n_2.a.
                if (interactionTrigger || interactionContext == n_2.a) {
                    interactionContext = CompositeLambda(2, viewModel, buyingInfo)
                    composer.n0(interactionContext)
                }
                // showActions is fixed to true here, and only bits 0xe of changed are forwarded,
                // with 0x30 added.
                BuyPageKt.BuyingInfoItem(
                    buyingInfoVO = buyingInfo,
                    showActions = true,
                    onInteraction = interactionContext as Lambda1,
                    composer,
                    changed and 0xe or 0x30,
                    0
                )
                return Unit
            }

            4 -> {
                val items = captured as List<*>
                val content = p1 as W_2
                val changed = p3 as Int
                // Same T gate as other branches but with mask 0x11 and 16: changed 16 gives false
                // and skips the list.
                val conditionalInitialState = changed and 0x11 != 16
                val requirement = changed and 1
                val filteredContent = p2 as t_2
                if (filteredContent.T(requirement, conditionalInitialState)) {
                    // Each element must be a String or the cast fails; an empty list emits
                    // nothing, and the index is ignored.
                    items.forEachIndexed { _, item ->
                        val style = T_2.a(
                            (filteredContent.j(l3_2.a) as k3_2).l, 0L, L3.a_2.n(10), null, null, 0L, null, 0L, null,
                            16777213
                        )
                        // Text and background colors are fixed literals, the same for every item.
                        val textColor = y_2.e(4294967295L)
                        val backgroundColor = y_2.c(352321535)
                        val shape = A.f_2.a(3)
                        // Each item is drawn as text on a background clipped to A.f_2.a(3), padded
                        // with 8f and 4f around it.
                        X2_2.b(
                            item as String,
                            androidx.compose.foundation.layout.d_2.z(
                                androidx.compose.foundation.k.e(androidx.compose.ui.q.b, backgroundColor, shape),
                                8f, 4f
                            ),
                            textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, filteredContent, 384, 0, 131064
                        )
                    }
                } else {
                    filteredContent.W()
                }
                return Unit
            }

            5 -> {
                val purchaseItem = captured as PurchaseItem
                val animatedVisibilityScope = p1 as C_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.T(changed and 1, changed and 0x11 != 16)) {
                    // A null gameDetail is rendered as an empty string rather than skipped.
                    val gameDetail = purchaseItem.gameInfoVO.gameDetail
                    StoreComponentsKt.RichHtmlContent(
                        htmlContent = gameDetail ?: "",
                        modifier = J0_2.d(androidx.compose.ui.q.b, 1.0f),
                        composer,
                        0x30
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            6 -> {
                val content = captured as String
                val nav = p1 as Lambda2
                val composer = p2 as t_2
                var changed = p3 as Int
                // Same flag fill as kind 0, but derived from composer.h(nav) instead of an entry.
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.h(nav)) 0x4 else 0x2
                }
                if (composer.T(changed and 1, changed and 0x13 != 18)) {
                    // The hint text is emitted only while the captured string is empty; the else
                    // branch opens and closes an empty group so both paths keep a balanced c0 and
                    // p pair.
                    if (content.isEmpty()) {
                        composer.c0(1677904531)
                        val style = T_2.a(
                            (composer.j(l3_2.a) as k3_2).h, 0L, L3.a_2.n(14), null, null, 0L, null, 0L, null,
                            16777213
                        )
                        X2_2.b(
                            "请输入Steam好友代码", null, y_2.e(4290822594L), 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, style, composer, 390, 0, 131066
                        )
                        composer.p(false)
                    } else {
                        composer.c0(1678130924)
                        composer.p(false)
                    }
                    // nav runs in both cases, after the hint, with bits 0xe of changed.
                    nav.invoke(composer, changed and 0xe)
                } else {
                    composer.W()
                }
                return Unit
            }

            7 -> {
                val viewModel = captured as CDKeyViewModel
                val entity = p1 as CdKeyOrderInfoVO
                val composer = p2 as t_2
                val changed = p3 as Int
                // Only the view model is checked here, so a new entity alone reuses the stored
                // CDKeyItemAction.
                val target = composer.h(viewModel)
                var interactionContext = composer.Q()
                // CDKeyItemAction kind 1 captures just the view model and becomes the amendService
                // callback.
                if (target || interactionContext == n_2.a) {
                    interactionContext = CDKeyItemAction(viewModel, 1)
                    composer.n0(interactionContext)
                }
                SellOrderComposablesKt.CdKeyOrderItem(
                    cdKeyInfoVO = entity,
                    amendService = interactionContext as Lambda1,
                    composer,
                    changed and 0xe
                )
                return Unit
            }

            8 -> {
                val viewModel = captured as StoreViewModel
                val entity = p1 as SellItemInfoVO
                val composer = p2 as t_2
                val changed = p3 as Int
                // As in kind 7, only the view model decides whether the stored action is rebuilt.
                val target = composer.h(viewModel)
                var interactionContext = composer.Q()
                if (target || interactionContext == n_2.a) {
                    // StoreStateUpdater kind 0 wraps the view model and serves as onBuyKey for the
                    // card.
                    interactionContext = StoreStateUpdater(viewModel, 0)
                    composer.n0(interactionContext)
                }
                StoreScreenKt.SellItemCard(
                    sellItemInfoVO = entity,
                    onBuyKey = interactionContext as Lambda1,
                    composer,
                    changed and 0xe,
                    2
                )
                return Unit
            }

            9 -> {
                val scope = captured as g1_2
                val rowScope = p1 as G0_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.T(changed and 1, changed and 0x11 != 16)) {
                    // The label reads the current StoreUiState from the captured g1_2 at
                    // composition: editDialogVisible true shows the in-progress text, false shows
                    // the confirm text.
                    val displayTuple = (scope.value as StoreUiState).editDialogVisible
                    val button = if (displayTuple) "提交中..." else "确认修改"
                    val finalBaseStyle = T_2.a(
                        (composer.j(l3_2.a) as k3_2).g, 0L, L3.a_2.n(14), r_2.f, null, 0L, null, 0L, null,
                        16777209
                    )
                    val solidColor = c0.r_2.c
                    val solidModifier = J0_2.d(androidx.compose.ui.q.b, 1.0f)
                    X2_2.b(
                        button, solidModifier, solidColor, 0L, null, 0L, K0.k(3), 0L, 0, false, 0,
                        0, finalBaseStyle, composer, 432, 0, 130040
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            10 -> {
                val index = captured as TradeRoute
                val scope = p1 as JewelryInfoVO
                val composer = p2 as o_2
                // A data-class copy of the item takes condition from the TradeRoute; all other
                // fields stay as passed in.
                val rowScope = scope.copy(condition = index.condition)
                val normalize = 1f > 0.0f
                if (!normalize) {
                    y.a_2.a("invalid weight; must be greater than zero")
                }
                // The copied item is drawn with a weight of 1f and a true flag passed to l0_2, and
                // another true passed as the third argument.
                HomeScreenKt.JewelryItem(
                    rowScope,
                    l0_2(
                        1f.coerceAtMost(Float.MAX_VALUE),
                        true
                    ),
                    true,
                    composer,
                    0x180,
                    0
                )
                return Unit
            }

            else -> return SemaphoreAndMutexImpl.a(
                captured as SemaphoreAndMutexImpl,
                p1 as Throwable,
                p2 as Unit,
                p3 as CoroutineContext
            )
        }
    }
}
