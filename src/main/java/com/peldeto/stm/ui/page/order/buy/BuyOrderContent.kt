/*
 * Draws the buy order list screen through one invoke that takes a composer and a change mask and
 * branches on mode. Mode 0 builds a header row: a y_2.g call wired to MainNavigationAction(5),
 * then a weighted column holding a rounded row with two tabs, then a last y_2.g call whose action
 * is a DialogLauncher. The two tabs swap background, font style and text color on toggleState. Any
 * other mode reads the current DialogHandle from localDialogHandle and shows OrderFilterSheet
 * prefilled with inputState's text. Both branches keep callback objects between calls and rebuild
 * them only when a captured state holder, view model or dialog handle is reported changed.
 */
package com.peldeto.stm.ui.page.order.buy

import androidx.compose.foundation.layout.D0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.material3.M_2
import androidx.compose.material3.N_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.y_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.q
import androidx.compose.ui.text.font.r_2

import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.localDialogHandle
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.common.DialogLauncher
import com.peldeto.stm.ui.page.main.MainNavigationAction
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.order.OrderViewModel

import composeutil.UpdaterHelpers
import app.effects.CallbackDispatcher
import graphics.Colors
import graphics.Palette
import node.NodeSetters
import precondition.Preconditions
import shape.Shapes
import units.TextUnits

/**
 * Composable content of the buy order list screen. Mode 0 draws the header with
 * the two order tabs, any other mode draws the sheet opened from that header.
 */
class BuyOrderContent(
    val inputState: i0_2<String>,
    val toggleState: i0_2<Boolean>,
    val buyViewModel: BuyViewModel,
    val orderViewModel: OrderViewModel,
    val mode: Int
) : (Any?, Any?) -> Any {
    /**
     * Both modes read their arguments the same way: p1 is cast to o_2 and then to t_2, and p2 to
     * Int, so a caller passing other types gets a ClassCastException before anything is drawn.
     * Each branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            0 -> {
                val composerArg = p1 as o_2
                val changed = p2 as Int
                // Only the low two bits of the mask decide whether to draw. For changed = 6, 6 and
                // 3 is 2, so shouldCompose is false and hash is 0. For changed = 5, 5 and 3 is 1,
                // so shouldCompose is true and hash is 1.
                val shouldCompose = (changed and 3) != 2
                val hash = changed and 1
                val composer = composerArg as t_2
                // When T returns false, control goes straight to W and none of the layouts below
                // are emitted.
                if (composer.T(hash, shouldCompose)) {
                    val modifier = J0_2.f(J0_2.d(q.b, 1f), 53.0f)
                    val horizontalArrangement = androidx.compose.foundation.layout.j.a
                    val centerVertically = androidx.compose.ui.d_2.k
                    // The measure policy, hash, local map and composed modifier are gathered
                    // before g0 and applied through the NodeSetters setters once the node exists.
                    // The same g0, k-or-q0, setter sequence is repeated for each of the five
                    // layouts in this branch, and each g0 is matched by one p(true) further down.
                    val rowMeasurePolicy = D0_2.a(horizontalArrangement, centerVertically, composer, 48)
                    val hashCode = composer.T.hashCode()
                    val currentCompositionLocalMap = composer.l()
                    val composed = androidx.compose.ui.a_2.c(composer, modifier)
                    val constructor = NodeSetters.createNode
                    composer.g0()
                    // S_3 picks between k(constructor) and q0. The same constructor from
                    // NodeSetters.createNode is reused for every nested layout.
                    if (composer.S_3) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    androidx.compose.runtime.j.w(setMeasurePolicy, composer, rowMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    androidx.compose.runtime.j.w(setLocalMap, composer, currentCompositionLocalMap)
                    val invalidator = hashCode
                    val setInvalidator = NodeSetters.setCompositeKeyHash
                    androidx.compose.runtime.j.m(composer, invalidator, setInvalidator)
                    val compositeKeyHashCode = NodeSetters.applyCompositeKeyHash
                    androidx.compose.runtime.j.s(composer, compositeKeyHashCode)
                    val setModifier = NodeSetters.setModifier
                    androidx.compose.runtime.j.w(setModifier, composer, composed)
                    // The value read back is reused unless it equals the empty marker.
                    // MainNavigationAction(5) captures nothing from this class, so no change check
                    // is needed before building it.
                    var value = composer.Q()
                    val empty = n_2.a
                    if (value == empty) {
                        value = MainNavigationAction(5)
                        composer.n0(value)
                    }
                    y_2.g(value as () -> Unit, null, false, null, null, BuyLambdaCache.buttonContent, composer, 1572870, 62)
                    if (1.0f <= 0.0f) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weightModifier = l0_2(1.0f, true)
                    val verticalArrangement = androidx.compose.foundation.layout.j.e
                    val centerHorizontally = androidx.compose.ui.d_2.j
                    val columnMeasurePolicy = D0_2.a(verticalArrangement, centerHorizontally, composer, 6)
                    val hashCode2 = composer.T.hashCode()
                    val currentCompositionLocalMap2 = composer.l()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, weightModifier)
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.j.w(setMeasurePolicy, composer, columnMeasurePolicy)
                    androidx.compose.runtime.j.w(setLocalMap, composer, currentCompositionLocalMap2)
                    // UpdaterHelpers.updateKeyHash combines the two separate j.m and j.s calls
                    // used for the outer row into one call, with the same setter and hash
                    // arguments.
                    UpdaterHelpers.updateKeyHash(hashCode2, composer, setInvalidator, composer, compositeKeyHashCode)
                    androidx.compose.runtime.j.w(setModifier, composer, columnModifier)
                    val rowModifier = J0_2.f(q.b, 40.0f)
                    // The same fixed ARGB value also serves as the background of whichever tab is
                    // not highlighted, so that tab blends into this row.
                    val background = Colors.fromArgb(4294178038L)
                    val rowShape = Shapes.of(4.0f)
                    val rowWithBg = androidx.compose.foundation.k.e(rowModifier, background, rowShape)
                    val rowPadding = 4.0f
                    val paddedRow = androidx.compose.foundation.layout.d_2.y(rowWithBg, rowPadding)
                    val rowArrangement = androidx.compose.foundation.layout.j.a
                    val rowAlignment = androidx.compose.ui.d_2.j
                    val rowMeasurePolicy2 = D0_2.a(rowArrangement, rowAlignment, composer, 0)
                    val hashCode3 = composer.T.hashCode()
                    val currentCompositionLocalMap3 = composer.l()
                    val rowComposed = androidx.compose.ui.a_2.c(composer, paddedRow)
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.j.w(setMeasurePolicy, composer, rowMeasurePolicy2)
                    androidx.compose.runtime.j.w(setLocalMap, composer, currentCompositionLocalMap3)
                    UpdaterHelpers.updateKeyHash(hashCode3, composer, setInvalidator, composer, compositeKeyHashCode)
                    androidx.compose.runtime.j.w(setModifier, composer, rowComposed)
                    val leftBackground = J0_2.b
                    val leftPadding = J0_2.n(leftBackground, 72.0f)
                    val defaultBg = Shapes.of(4.0f)
                    // The first tab is highlighted while the toggle is off
                    val backgroundWhen = if (!(toggleState.value as Boolean)) {
                        // Each branch opens its own group with a distinct c0 key and closes it
                        // with p(false) before yielding a color. The highlighted color is field a
                        // of the M_2 read through N_2.a.
                        composer.c0(-1607318366)
                        val themeColor = (composer.j(N_2.a) as M_2).a
                        composer.p(false)
                        themeColor
                    } else {
                        composer.c0(-1607317940)
                        composer.p(false)
                        Colors.fromArgb(4294178038L)
                    }
                    val clickablePadded = androidx.compose.foundation.k.e(leftPadding, backgroundWhen, defaultBg)
                    // The click action for this tab is built by lazy.n_2 from toggleState and the
                    // int 18. It is rebuilt whenever toggleState is reported changed or nothing is
                    // stored yet. The second tab uses the same call with 19.
                    val toggleChanged = composer.f(toggleState)
                    var targetState = composer.Q()
                    if (toggleChanged || targetState == empty) {
                        targetState = androidx.compose.foundation.lazy.n_2(toggleState, 18)
                        composer.n0(targetState)
                    }
                    // The cached action is cast to () -> Unit, so whatever lazy.n_2 returns must
                    // be a no-argument function.
                    val finalLambda = clickablePadded.debouncedClickable(onClick = targetState as () -> Unit)
                    val horizontalAlignment = androidx.compose.ui.d_2.e
                    val columnMeasurePolicy2 = androidx.compose.foundation.layout.q.d(horizontalAlignment, false)
                    val hashCode4 = composer.T.hashCode()
                    val currentCompositionLocalMap4 = composer.l()
                    val leftTabComposed = androidx.compose.ui.a_2.c(composer, finalLambda)
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.j.w(setMeasurePolicy, composer, columnMeasurePolicy2)
                    androidx.compose.runtime.j.w(setLocalMap, composer, currentCompositionLocalMap4)
                    UpdaterHelpers.updateKeyHash(hashCode4, composer, setInvalidator, composer, compositeKeyHashCode)
                    androidx.compose.runtime.j.w(setModifier, composer, leftTabComposed)
                    // Font style and text color mirror each other across the two tabs. When
                    // toggleState is true, this tab gets r_2.e and the fixed gray, and the second
                    // tab gets r_2.h and Palette.highlight. When it is false, the roles swap, so
                    // exactly one tab is highlighted at a time.
                    val textStyle = if (toggleState.value as Boolean) r_2.e else r_2.h
                    val fontSize = TextUnits.sp(14)
                    val textColor = if (toggleState.value as Boolean) Colors.fromArgb(4287467669L) else Palette.highlight
                    X2_2.b("购买订单", q.b, textColor, fontSize, textStyle, 0L, null, 0L, 0, false, 0, 0, null, composer, 24630, 0, 262056)
                    // This p(true) closes the left tab's layout. The three at the end of the right
                    // tab close that tab, the rounded row and the weighted column, in that order.
                    composer.p(true)
                    val rightPadding = J0_2.n(leftBackground, 72.0f)
                    val rightShape = Shapes.of(4.0f)
                    // The second tab is highlighted while the toggle is on
                    val backgroundWhen2 = if (toggleState.value as Boolean) {
                        composer.c0(-1607286590)
                        val themeColor = (composer.j(N_2.a) as M_2).a
                        composer.p(false)
                        themeColor
                    } else {
                        composer.c0(-1607286164)
                        composer.p(false)
                        Colors.fromArgb(4294178038L)
                    }
                    val rightWithBg = androidx.compose.foundation.k.e(rightPadding, backgroundWhen2, rightShape)
                    val toggleChanged2 = composer.f(toggleState)
                    var targetState2 = composer.Q()
                    if (toggleChanged2 || targetState2 == empty) {
                        targetState2 = androidx.compose.foundation.lazy.n_2(toggleState, 19)
                        composer.n0(targetState2)
                    }
                    val rightClickable = rightWithBg.debouncedClickable(onClick = targetState2 as () -> Unit)
                    val boxMeasurePolicy = androidx.compose.foundation.layout.q.d(horizontalAlignment, false)
                    val hashCode5 = composer.T.hashCode()
                    val currentCompositionLocalMap5 = composer.l()
                    val rightTabComposed = androidx.compose.ui.a_2.c(composer, rightClickable)
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.j.w(setMeasurePolicy, composer, boxMeasurePolicy)
                    androidx.compose.runtime.j.w(setLocalMap, composer, currentCompositionLocalMap5)
                    UpdaterHelpers.updateKeyHash(hashCode5, composer, setInvalidator, composer, compositeKeyHashCode)
                    androidx.compose.runtime.j.w(setModifier, composer, rightTabComposed)
                    val textStyle2 = if (toggleState.value as Boolean) r_2.h else r_2.e
                    val fontSize2 = TextUnits.sp(14)
                    val textColor2 = if (toggleState.value as Boolean) Palette.highlight else Colors.fromArgb(4287467669L)
                    X2_2.b("求购订单", q.b, textColor2, fontSize2, textStyle2, 0L, null, 0L, 0, false, 0, 0, null, composer, 24630, 0, 262056)
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    // The change flags are combined with the infix or, which evaluates both sides,
                    // so f and h run for every captured object on each pass. Any single true flag
                    // forces a new DialogLauncher.
                    val inputChanged = composer.f(inputState)
                    val toggleOrInputChanged = inputChanged or composer.f(toggleState)
                    val buyChanged = toggleOrInputChanged or composer.h(buyViewModel)
                    val anyChanged = buyChanged or composer.h(orderViewModel)
                    var targetState3 = composer.Q()
                    if (anyChanged || targetState3 == empty) {
                        // The launcher captures both state holders and both view models, which is
                        // why all four take part in the change check above. The trailing 3 is
                        // passed through as given.
                        val launcher = DialogLauncher(inputState, toggleState, buyViewModel, orderViewModel, 3)
                        composer.n0(launcher)
                        targetState3 = launcher
                    }
                    // This y_2.g call differs from the first only in its action, the content
                    // lambda taken from BuyLambdaCache and the first int flag passed.
                    y_2.g(targetState3 as () -> Unit, null, false, null, null, BuyLambdaCache.dividerContent, composer, 1572864, 62)
                    composer.p(true)
                } else {
                    // W is reached only when T returned false, and the branch still returns Unit.
                    composer.W()
                }
                return Unit
            }
            else -> {
                val composerArg = p1 as o_2
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val hash = changed and 1
                val composer = composerArg as t_2
                if (composer.T(hash, shouldCompose)) {
                    // The dialog handle is read from the composition on each pass, so the
                    // callbacks below track whichever handle is current.
                    val dialogHandleKey = localDialogHandle
                    val currentDialogHandle = composer.j(dialogHandleKey) as DialogHandle
                    // The current text of inputState is the starting value handed to
                    // OrderFilterSheet. It is read before any callback is built.
                    val stateValue = inputState.value as String
                    val inputChanged = composer.f(inputState)
                    val toggleOrInputChanged = inputChanged or composer.f(toggleState)
                    val buyChanged = toggleOrInputChanged or composer.h(buyViewModel)
                    val orderChanged = buyChanged or composer.h(orderViewModel)
                    // The dispatcher captures five objects, so a change in any of them, including
                    // the dialog handle, forces a new CallbackDispatcher. The trailing 7 is passed
                    // through as given.
                    val anyChanged = orderChanged or composer.h(currentDialogHandle)
                    var callback = composer.Q()
                    val empty = n_2.a
                    if (anyChanged || callback == empty) {
                        val dispatcher = CallbackDispatcher(buyViewModel, orderViewModel, currentDialogHandle, inputState, toggleState, 7)
                        composer.n0(dispatcher)
                        callback = dispatcher
                    }
                    val handleChanged = composer.h(currentDialogHandle)
                    var onDismiss = composer.Q()
                    // The dismiss action depends only on the dialog handle, so it survives changes
                    // to the states and view models that rebuild the dispatcher.
                    if (handleChanged || onDismiss == empty) {
                        onDismiss = BuyDialogCloseAction(currentDialogHandle, 12)
                        composer.n0(onDismiss)
                    }
                    // The sheet receives the callback cast to (String) -> Unit and the dismiss
                    // action cast to () -> Unit. A cached object of another type would fail here.
                    OrderFilterSheet(stateValue, false, callback as (String) -> Unit, onDismiss as () -> Unit, composer, 0, 2)
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}
