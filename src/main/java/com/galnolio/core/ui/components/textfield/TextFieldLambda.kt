/*
 * Packs five composable bodies into one three-argument function class. The constructors store four
 * untyped captures and a kind number. invoke casts those captures and its own arguments (a
 * per-call value, a composer and an Int of change flags) to the types the chosen branch expects.
 * Kind 0 forwards to SearchKeywordRow, kind 1 lays out a search row, kinds 2 and 3 render
 * BuyOrderItem with a cached handler, and any other kind builds a labelled item. All fields are
 * read-only, so an instance always runs the same branch with the same captures.
 */
package com.galnolio.core.ui.components.textfield

import A0.T_2
import E0.B_2
import actions.ClearTextAction
import orderactions.BuyOrderItemAction
import androidx.compose.foundation.layout.D0_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.material3.G0_2
import androidx.compose.material3.X2_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.layout.S_2

import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.ui.components.CommonComponentsKt
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import com.peldeto.stm.ui.page.order.sell.SellOrderActionDispatcher
import com.peldeto.stm.ui.page.order.buy.BuyOrderComponentsKt

import kotlinx.coroutines.CoroutineScope

/**
 * Several composable lambda bodies sharing one class; [kind] selects which body [invoke] runs.
 */
class TextFieldLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 3 have their own cases. Every other value,
     * including the 4 set by the four-argument constructor, runs the labelled-item branch.
     */
    @JvmField
    val kind: Int

    /**
     * The four captures are typed Any? and each branch casts them. An instance whose captures
     * don't match its kind therefore fails with ClassCastException only once invoke runs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(
        labelProvider: (Any?, Any?) -> Any?,
        labelScope: w.d_2,
        content: (Any?, Any?, Any?) -> Any?,
        onClick: () -> Any?
    ) {
        // Kind 4 has no case of its own, so instances from this constructor always take the else
        // branch, which reads first, third and fourth.
        kind = 4
        first = labelProvider
        second = labelScope
        third = content
        fourth = onClick
    }

    /**
     * p1 is the per-call value (a lazy scope, inner text field, order item or item scope), p2 is
     * the composer and p3 holds the change flags. Every branch returns Unit except kind 0, which
     * returns whatever SearchKeywordRow returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> return TextFieldExamplesKt.SearchKeywordRow(
                first as i0_2, second as i0_2, third as i0_2, fourth as i0_2,
                p1 as androidx.compose.foundation.lazy.d_2, p2 as androidx.compose.runtime.o_2, p3 as Int
            )
            1 -> {
                // The length of searchValue.a.c is checked twice below, and it alone decides
                // between showing the placeholder and showing the clear button.
                val searchValue = first as B_2
                val firstCallback = second as (Any?) -> Any?
                val secondCallback = third as (Any?) -> Any?
                val inputController = fourth as a0.x_2
                val innerTextField = p1 as (Any?, Any?) -> Any?
                val composer = p2 as androidx.compose.runtime.o_2
                var changed = p3 as Int
                // When the caller left bits 1 and 2 of the flags clear, they are filled in here: 4
                // if composer h reports innerTextField, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.t_2).h(innerTextField)) 4 else 2)
                }
                // The mask 0x13 keeps bits 1, 2 and 16, and the result equals 18 only with bits 2
                // and 16 set and bit 1 clear. For example, changed 18 gives shouldRun false, while
                // changed 4 gives 4 and 0x13 = 0, so shouldRun is true.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.t_2
                // The row is emitted only when T accepts the low flag bit together with shouldRun.
                // Otherwise W is called and nothing is laid out.
                if (composerImpl.T(changed and 1, shouldRun)) {
                    val modifier = androidx.compose.ui.q.b
                    val fullWidth = J0_2.d(modifier, 1.0f)
                    val horizontalPadding = 12f
                    val verticalPadding = 8f
                    val paddedModifier = androidx.compose.foundation.layout.d_2.B(
                        fullWidth, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
                    )
                    val rowPolicy: F0_2 = D0_2.a(
                        androidx.compose.foundation.layout.j.a, androidx.compose.ui.d_2.k, composerImpl, 48
                    )
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals: w0_2 = composerImpl.l()
                    val rowModifier = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
                    val nodeConstructor = r0.g_2.b
                    // The same node sequence runs twice, once for the row and once for the inner
                    // box. It calls g0, then k with the node constructor when S_3 is set or q0
                    // otherwise. It then writes the measure policy, locals, key hash, apply step
                    // and modifier, in that order.
                    composerImpl.g0()
                    if (composerImpl.S_3) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.q0()
                    }
                    val setMeasurePolicy = r0.g_2.f
                    androidx.compose.runtime.j.w(setMeasurePolicy, composerImpl, rowPolicy)
                    val setLocals = r0.g_2.e
                    androidx.compose.runtime.j.w(setLocals, composerImpl, rowLocals)
                    val setKeyHash = r0.g_2.g
                    androidx.compose.runtime.j.m(composerImpl, rowKeyHash, setKeyHash)
                    val applyNode = r0.g_2.h
                    androidx.compose.runtime.j.s(composerImpl, applyNode)
                    val setModifier = r0.g_2.d
                    androidx.compose.runtime.j.w(setModifier, composerImpl, rowModifier)
                    // The icon and its tint come from fixed values. The same iconSize of 20 is
                    // reused for the clear icon further down.
                    val searchPainter = com.bumptech.glide.d_2.u(2131755031, composerImpl, 0)
                    val iconTint = c0.y_2.e(4290822594L)
                    val iconSize = 20f
                    G0_2.a(searchPainter, "search", J0_2.k(modifier, iconSize), iconTint, composerImpl, 3512, 0)
                    CommonComponentsKt.HSpacer__orJrPs(4f, null, composerImpl, 6, 2)
                    if (!(1.0f > 0.0)) {
                        y.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = l0_2(1.0f, true)
                    val boxPolicy: S_2 = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocals: w0_2 = composerImpl.l()
                    val boxModifier = androidx.compose.ui.a_2.c(composerImpl, weightModifier)
                    composerImpl.g0()
                    if (composerImpl.S_3) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.j.w(setMeasurePolicy, composerImpl, boxPolicy)
                    androidx.compose.runtime.j.w(setLocals, composerImpl, boxLocals)
                    u1.a_2.c(boxKeyHash, composerImpl, setKeyHash, composerImpl, applyNode)
                    androidx.compose.runtime.j.w(setModifier, composerImpl, boxModifier)
                    // Placeholder text while the field is empty
                    if (searchValue.a.c.length == 0) {
                        // Each branch opens a group with its own key and closes it at once with
                        // p(false), so the empty and non-empty states use different groups.
                        composerImpl.c0(1667314170)
                        val fontSize = L3.a_2.n(13)
                        val lineHeight = L3.a_2.n(20)
                        val placeholderColor = c0.y_2.e(4287137928L)
                        X2_2.b(
                            "\u8f93\u5165\u9970\u54c1\u5173\u952e\u8bcd\u641c\u7d22\u9970\u54c1", null, 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0,
                            T_2(placeholderColor, fontSize, null, 0L, 0, lineHeight, 16646140), composerImpl,
                            6, 0, 131070
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.c0(1667701453)
                        composerImpl.p(false)
                    }
                    // The inner text field is drawn after the placeholder, inside the same box. It
                    // receives changed and 0xe, which are the bits filled in above for
                    // innerTextField.
                    androidx.compose.animation.f_2.t(changed and 0xe, innerTextField, composerImpl, true)
                    // Clear button while the field has text
                    if (searchValue.a.c.length > 0) {
                        composerImpl.c0(-1580305018)
                        val clearPainter = com.bumptech.glide.d_2.u(2131755056, composerImpl, 0)
                        val clearModifier = J0_2.k(modifier, iconSize)
                        // The stored ClearTextAction is reused unless f reports a change for
                        // either callback or the slot from Q still holds the n_2.a marker.
                        val invalid = composerImpl.f(firstCallback) or composerImpl.f(secondCallback)
                        var clearAction = composerImpl.Q()
                        if (invalid || clearAction === androidx.compose.runtime.n_2.a) {
                            clearAction = ClearTextAction(firstCallback, secondCallback, inputController, 10)
                            composerImpl.n0(clearAction)
                        }
                        // The clear icon's click goes through debouncedClickable, wrapping the
                        // stored action.
                        androidx.compose.foundation.k.b(
                            clearPainter, "clear",
                            CommonComponentsKt.`debouncedClickable$default`(
                                clearModifier, false, 0L, clearAction as () -> Any?, 3, null
                            ),
                            null, null, 0.0f, null, composerImpl, 56, 120
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.c0(-1579615981)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            2 -> {
                val viewModel = second as StoreViewModel
                val scope = third as CoroutineScope
                // Kinds 2 and 3 read state from first and the view model from second, the layout
                // written by the five-argument constructor that takes a BaseViewModel.
                val state = first as i0_2
                val activity = fourth as androidx.activity.o_2
                val item = p1 as SellOrderInfoVO
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.t_2
                // The dispatcher is rebuilt whenever any of the five captures reports a change, so
                // a new item or activity gets a handler bound to it.
                val invalid = composerImpl.h(viewModel) or composerImpl.h(item) or composerImpl.h(scope) or
                    composerImpl.f(state) or composerImpl.h(activity)
                var onAction = composerImpl.Q()
                if (invalid || onAction === androidx.compose.runtime.n_2.a) {
                    val dispatcher = SellOrderActionDispatcher(viewModel, item, scope, state, activity, 0)
                    composerImpl.n0(dispatcher)
                    onAction = dispatcher
                }
                // The flags passed on are changed shifted left by 3, masked to 0x70, then or 6.
                // For changed 2 this gives 16 or 6 = 22.
                BuyOrderComponentsKt.BuyOrderItem(
                    true, item, onAction as (Any?) -> Any?, composerImpl, changed shl 3 and 0x70 or 6
                )
                return Unit
            }
            3 -> {
                val viewModel = second as BuyViewModel
                val scope = third as CoroutineScope
                val state = first as i0_2
                val activity = fourth as androidx.activity.o_2
                val item = p1 as SellOrderInfoVO
                val composer = p2 as androidx.compose.runtime.o_2
                p3 as Int
                // Copy of the item with only its 44th property set
                val flaggedItem = SellOrderInfoVO.`copy$default`(item, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, true, -1, 2047, null)
                val composerImpl = composer as androidx.compose.runtime.t_2
                // The handler is keyed on the original item and wraps it, while BuyOrderItem is
                // given flaggedItem. The incoming p3 is only cast, and the call passes a fixed 6.
                val invalid = composerImpl.h(viewModel) or composerImpl.h(item) or composerImpl.h(scope) or
                    composerImpl.f(state) or composerImpl.h(activity)
                var onAction = composerImpl.Q()
                if (invalid || onAction === androidx.compose.runtime.n_2.a) {
                    val action = BuyOrderItemAction(viewModel, item, scope, state, activity, 8)
                    composerImpl.n0(action)
                    onAction = action
                }
                BuyOrderComponentsKt.BuyOrderItem(true, flaggedItem, onAction as (Any?) -> Any?, composerImpl, 6)
                return Unit
            }
            else -> {
                val labelProvider = first as (Any?, Any?) -> Any?
                val content = third as (Any?, Any?, Any?) -> Any?
                val onClick = fourth as () -> Any?
                val itemScope = p1 as w.c_2
                val composer = p2 as androidx.compose.runtime.o_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.t_2).f(itemScope)) 4 else 2)
                }
                // This uses the same skip test as kind 1, applied here to itemScope, whose bits
                // were filled in from f just above.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(changed and 1, shouldRun)) {
                    // labelProvider is called with the composer and 0, and its result must be a
                    // String. A blank result is passed to x.b_2.c before rendering goes on.
                    val label = labelProvider.invoke(composerImpl, 0) as String
                    if (label.isBlank()) {
                        x.b_2.c("Label must not be blank")
                    }
                    val selected: Boolean = true
                    // The flags are changed shifted left by 9 and masked to 0x1c00. Changed 4
                    // gives 2048 and changed 2 gives 1024.
                    val contentChanged: Int = changed shl 9 and 0x1c00
                    w.b_2.a.invoke(
                        androidx.compose.ui.q.b, label, selected, itemScope, content, onClick, composerImpl,
                        contentChanged
                    )
                } else {
                    composerImpl.W()
                }
                return Unit
            }
        }
    }

    constructor(
        model: BaseViewModel,
        scope: CoroutineScope,
        state: i0_2,
        activity: androidx.activity.o_2,
        kind: Int
    ) {
        // The state goes to first and the model to second, matching the casts in kinds 2 and 3.
        // Kind 2 needs a StoreViewModel here and kind 3 a BuyViewModel, or invoke fails its cast.
        this.kind = kind
        second = model
        third = scope
        first = state
        fourth = activity
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        // Stores the captures in the order given, so callers must already pass them in the layout
        // their kind's branch casts.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
