/*
 * Packs many small callbacks into one function object: a CallbackDispatcher holds five untyped
 * slots plus an integer kind, and each invoke call casts the slots and its argument to the types
 * that kind expects, then runs that branch. The branches do the following: build a paged content
 * reducer, draw a text cursor, fill an input request, refresh paged content, emit lazy list items
 * for a search route, attach a player listener, handle a login bind, run searches, show order
 * confirmation dialogs and open a media picker. Slot contents must match the kind given at
 * construction, because a mismatch only shows up as a cast failure when invoke runs. Most branches
 * return Unit, while kinds 0, 3 and 5 return a value built from the slots.
 */
package app.effects

import E0.B_2
import S.i_2
import app.media.MediaPicker
import app.snapshot.ActionHandler
import app.snapshot.Thunk
import app.ui.content.ListContentLambda
import routes.SearchRoute
import android.content.Context
import android.graphics.Paint
import androidx.compose.foundation.lazy.grid.s_2
import androidx.compose.foundation.text.input.internal.C_2
import androidx.compose.foundation.text.input.internal.d_2
import androidx.compose.foundation.text.input.internal.p_2
import androidx.compose.foundation.text.input.internal.w_2
import androidx.compose.foundation.text.input.internal.z_2
import androidx.compose.foundation.text.l0_2
import androidx.compose.foundation.text.x0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.h0_2
import androidx.compose.ui.platform.O0_2
import androidx.compose.ui.platform.V0_2
import androidx.compose.ui.platform.n0_2
import androidx.media3.exoplayer.ExoPlayer
import c0.n_2
import c0.y_2
import com.luck.picture.lib.config.SelectMimeType
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.refreshContent
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.home.ListItemContent
import com.peldeto.stm.ui.page.key.PlayerEventListener
import com.peldeto.stm.ui.page.order.buy.BuyActionHandler
import com.peldeto.stm.ui.page.order.sell.SellOrderAction2
import com.peldeto.stm.viewmodel.buy.BuyUiState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.buy.DeliverAuditSubmitAction
import com.peldeto.stm.viewmodel.login.LoginViewModel
import com.peldeto.stm.viewmodel.order.OrderViewModel
import com.peldeto.stm.viewmodel.store.DeliverAuditCallback
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import r0.H

/**
 * The slots are read-only and untyped, and which slot holds what depends only on kind. The three
 * secondary constructors below fix both the argument order and the kind for their cases, and every
 * other kind goes through this primary constructor.
 */
class CallbackDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Sets kind 5. The ExoPlayer comes last in the parameter list but is stored in first, and the
     * two h0_2 values go to second and third.
     */
    constructor(second: h0_2, third: h0_2, fourth: MutableState<*>, fifth: MutableState<*>, first: ExoPlayer) :
        this(first, second, third, fourth, fifth, 5)

    /**
     * Sets kind 6. The parameters arrive as first, second, fourth, fifth, third, so a positional
     * third argument lands in the fourth slot, the fourth argument in fifth and the last in third.
     */
    constructor(first: LoginViewModel, second: O0_2?, fourth: MutableState<*>, fifth: MutableState<*>, third: MutableState<*>) :
        this(first, second, third, fourth, fifth, 6)

    /**
     * Sets kind 4. The last two parameters are swapped, so a positional fourth argument lands in
     * the fifth slot and the fifth argument in the fourth slot.
     */
    constructor(first: SearchRoute, second: MutableState<*>, third: MutableState<*>, fifth: MutableState<*>, fourth: MutableState<*>) :
        this(first, second, third, fourth, fifth, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 10 falls into the else branch, so an unknown kind is handled like
        // the store media picker case.
        when (kind) {
            // Ignores arg and returns a fresh reducer built from the slots; first is passed
            // through without a cast.
            0 -> return PagedContentReducer(first, second as Set<String>, third as Set<String>, fourth as MutableState<Boolean>, fifth as MutableState<List<String>>)
            1 -> {
                // Draws the text cursor as a vertical line at the caret position.
                val fieldState = first as p_2
                val offsetMapping = second as E0.u_2
                val value = third as B_2
                val layoutState = fourth as l0_2
                val brush = fifth as n_2?
                val drawScope = arg as H
                drawScope.a()
                val canvasScope = drawScope.b
                val alpha = fieldState.c.l()
                // Nothing is drawn when alpha is exactly zero, and the branch still returns Unit.
                if (alpha != 0.0F) {
                    val selection = value.b
                    // The high 32 bits of value.b are taken as an int offset and mapped through
                    // offsetMapping before the cursor rectangle is looked up.
                    val offset = offsetMapping.originalToTransformed((selection shr 32).toInt())
                    val layout = layoutState.d()
                    // Without a layout the rectangle falls back to all zeros, giving a zero-height
                    // line at the clamped left edge.
                    val cursorRect = if (layout != null) {
                        layout.a.c(offset)
                    } else {
                        b0.c_2(0.0F, 0.0F, 0.0F, 0.0F)
                    }

                    // Width is the pixel value floored, with a minimum of 1. For example, 0.6 px
                    // floors to 0 and is raised to 1, while 2.7 px becomes 2.
                    var width = Math.floor(drawScope.toPx_0680j_4(x0_2.a).toDouble()).toFloat()
                    if (width < 1.0F) {
                        width = 1.0F
                    }

                    val left = cursorRect.a
                    var half = width / 2
                    // x is the line's center. It is clamped on the right to the canvas width minus
                    // half, where the width is the high 32 bits of canvasScope.d() read as a float
                    // bit pattern. For example, width 2 and left 10 give half 1 and x 11, and on a
                    // canvas 11.5 wide maxX is 10.5, so x becomes 10.5.
                    var x = left + half
                    val maxX = Float.fromBits((canvasScope.d() shr 32).toInt()) - half
                    if (x > maxX) {
                        x = maxX
                    }
                    // From here on, half holds the clamped center rather than half the width, and
                    // that center is never less than the original half, so the line cannot start
                    // left of zero.
                    if (!(x < half)) {
                        half = x
                    }

                    // Odd widths are centered on a half pixel to keep the line crisp.
                    val centerX = if (width.toInt() % 2 == 1) {
                        // With width 1 and a center of 10.3 this gives 10.5.
                        Math.floor(half.toDouble()).toFloat() + 0.5F
                    } else {
                        // Even widths round instead, and Math.rint rounds ties to even, so a
                        // center of 10.5 becomes 10.
                        Math.rint(half.toDouble()).toFloat()
                    }

                    val top = cursorRect.b
                    // The points are packed into longs with the x bits in the high 32 and the y
                    // bits in the low 32. The y bits are masked so a negative float's sign
                    // extension cannot overwrite x. Both points share centerX, which makes the
                    // segment vertical from top to bottom.
                    val start = (centerX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 4294967295L)
                    val bottom = cursorRect.d
                    val end = (centerX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 4294967295L)
                    val canvas = canvasScope.b.c
                    var paint = canvasScope.e
                    // The paint is created once and cached on canvasScope.e, so later draws reuse
                    // it.
                    if (paint == null) {
                        paint = y_2.h()
                        paint.n(1)
                        canvasScope.e = paint
                    }

                    // With a brush, the brush applies alpha and the canvas size to the paint.
                    // Otherwise alpha is written only when the native alpha divided by 255
                    // differs; for example, a native 255 reads as 1.0, so an alpha of 0.5 triggers
                    // a write.
                    if (brush != null) {
                        brush.a(alpha, canvasScope.d(), paint)
                    } else if ((paint.c as Paint).alpha / 255.0F != alpha) {
                        paint.e(alpha)
                    }

                    val nativePaint = paint.c as Paint
                    // Each check from here on compares the current value first, so the shared
                    // paint is mutated only where it differs from what this cursor needs.
                    if (paint.e != null) {
                        paint.h(null)
                    }

                    if (paint.b != 3) {
                        paint.f(3)
                    }

                    // Stroke width follows the floored and clamped width computed above, so the
                    // drawn line matches the centering math.
                    if (nativePaint.strokeWidth != width) {
                        paint.m(width)
                    }

                    if (nativePaint.strokeMiter != 4.0F) {
                        (paint.c as Paint).strokeMiter = 4.0F
                    }

                    if (paint.b() != 0) {
                        paint.k(0)
                    }

                    if (paint.c() != 0) {
                        paint.l(0)
                    }

                    if (!nativePaint.isFilterBitmap) {
                        paint.i(1)
                    }

                    // Draws the packed start-to-end segment on the canvas taken from canvasScope
                    // with the prepared paint.
                    canvas.m(start, end, paint)
                }

                return Unit
            }
            2 -> {
                val value = first as B_2
                val modifierNode: z_2 = second as d_2
                val options = third as E0.m_2
                val handler = fourth as ActionHandler
                val callback = fifth as (Any?) -> Any?
                val request = arg as C_2
                val inputNode = modifierNode.a
                request.h = value
                request.i = options
                request.c = handler
                request.d = callback
                request.e = if (inputNode != null) (inputNode as w_2).q else null
                request.f = if (inputNode != null) (inputNode as w_2).r else null
                request.g = if (inputNode != null) {
                    r0.l_2.h(inputNode as w_2, androidx.compose.ui.platform.l0_2.s) as V0_2
                } else {
                    null
                }
                return Unit
            }
            3 -> {
                // Delegates to refreshContent with the slots in order and arg as the last
                // parameter, and returns its result unchanged.
                return refreshContent(
                    first as List<Any?>,
                    second as (Any?) -> Any?,
                    third as (Any?, Any?, Any?) -> Any?,
                    fourth as LoadMoreState,
                    fifth as () -> Any?,
                    arg as s_2
                )
            }
            4 -> {
                val route = first as SearchRoute
                val storeState = second as State<StoreUiState>
                val buyState = third as State<BuyUiState>
                val keyState = fifth as State<*>
                val contentState = fourth as MutableState<*>
                val scope = arg as androidx.compose.foundation.lazy.w_2
                // route.arg selects the list content. KEY and KEY_PUSH add one item built with
                // keyState, SELL and BUYING add one item per entry in the current sellProduct or
                // buyingData list, and any other value adds one item built with contentState.
                when (route.arg) {
                    "KEY", "KEY_PUSH" -> {
                        androidx.compose.foundation.lazy.w_2.a(scope, i_2(ListContentLambda(7, route, keyState), 2018404597, true))
                    }
                    "SELL" -> {
                        // The count is read from the state value at the time this runs, so the
                        // item count matches sellProduct as it is then.
                        val size = storeState.value.sellProduct.size
                        androidx.compose.foundation.lazy.w_2.b(
                            scope,
                            size,
                            androidx.compose.material3.a0_2(storeState, 4),
                            i_2(ListItemContent(storeState, 0), 1770439252, true),
                            4
                        )
                    }
                    "BUYING" -> {
                        // Same shape as SELL, but sized by buyingData and keyed and rendered from
                        // buyState.
                        val size = buyState.value.buyingData.size
                        androidx.compose.foundation.lazy.w_2.b(
                            scope,
                            size,
                            androidx.compose.material3.a0_2(buyState, 5),
                            i_2(ListItemContent(buyState, 1), -228123061, true),
                            4
                        )
                    }
                    else -> {
                        androidx.compose.foundation.lazy.w_2.a(scope, i_2(ListContentLambda(8, route, contentState), 1430214164, true))
                    }
                }

                return Unit
            }
            5 -> {
                val player = first as ExoPlayer
                val fourthState = fourth as MutableState<*>
                val fifthState = fifth as MutableState<*>
                val secondState = second as h0_2
                val thirdState = third as h0_2
                // The listener receives the four state holders and the player, and it is added
                // before the return value is built. The returned object is built from the same
                // player and listener.
                val listener = PlayerEventListener(secondState, thirdState, fourthState, fifthState, player)
                player.addListener(listener)
                return androidx.activity.compose.e_2(11, player, listener)
            }
            6 -> {
                val viewModel = first as LoginViewModel
                val keyboardController = second as O0_2?
                val agreed = fourth as State<Boolean>
                val input = fifth as MutableState<B_2>
                val extraState = third as State<*>
                // When the agreement state is true, bindWechat runs with text read from the input
                // state. Otherwise a centered popup is shown that carries the agreement state, the
                // view model, the input and the extra state.
                if (agreed.value) {
                    viewModel.bindWechat(input.value.a.c, androidx.compose.foundation.lazy.n_2(input, 13))
                } else {
                    GlobalUiBus.showPopup(
                        i_2(ContentLambda(agreed, viewModel, input, extraState, 6), -1713202539, true),
                        DialogStyle.Center,
                        true,
                        true
                    )
                }

                // The keyboard controller is used after either branch whenever it is present.
                if (keyboardController != null) {
                    (keyboardController as n0_2).a()
                }

                return Unit
            }
            7 -> {
                val buyViewModel = first as BuyViewModel
                val orderViewModel = second as OrderViewModel
                val handle = third as DialogHandle?
                val keyword = fourth as MutableState<String>
                val useBuying = fifth as State<Boolean>
                val text = arg as String
                // keyword is written before the lookup, so the call below reads back exactly the
                // text just received.
                keyword.value = text
                // useBuying chooses between the buying info lookup and the buy order list load,
                // and the dialog handle, if any, is closed after that call.
                if (useBuying.value) {
                    buyViewModel.getBuyingJewelryInfo(keyword.value)
                } else {
                    orderViewModel.loadBuyOrderList(keyword.value, true)
                }

                if (handle != null) {
                    handle.close()
                }

                return Unit
            }
            8 -> {
                val viewModel = first as BuyViewModel
                val order = second as SellOrderInfoVO
                val scope = third as CoroutineScope
                val state = fourth as MutableState<*>
                val activity = fifth as androidx.activity.o_2
                val type = arg as String
                // Each confirmed dialog gets a BuyActionHandler built from the same view model,
                // order, scope and state, differing only in its final integer. A type that matches
                // no case shows nothing and still returns Unit.
                when (type) {
                    "STOCKED" -> {
                        GlobalUiBus.showAlertDialog(
                            "\u662f\u5426\u786e\u8ba4\u5df2\u8fbe\u5230Steam\u5e73\u53f0\u5185\u8d60\u9001\u6761\u4ef6\uff1f",
                            confirmText = "\u786e\u8ba4",
                            onConfirm = BuyActionHandler(viewModel, order, scope, state, 5),
                            showCancel = true
                        )
                    }
                    "ADD" -> {
                        GlobalUiBus.showAlertDialog(
                            "\u786e\u8ba4\u5df2\u6dfb\u52a0\u5bf9\u65b9Steam\u597d\u53cb\u4e86\u5417\uff1f",
                            confirmText = "\u786e\u8ba4",
                            onConfirm = BuyActionHandler(viewModel, order, scope, state, 3),
                            showCancel = true
                        )
                    }
                    "CANCEL" -> {
                        GlobalUiBus.showAlertDialog(
                            "\u82e5\u9047\u5230\u95ee\u9898\u53ef\u4ee5\u8054\u7cfb\u5ba2\u670d\uff0c\u662f\u5426\u786e\u8ba4\u53d6\u6d88\u8ba2\u5355\uff1f",
                            confirmText = "\u786e\u8ba4",
                            onConfirm = BuyActionHandler(viewModel, order, scope, state, 4),
                            showCancel = true
                        )
                    }
                    "DELIVER", "DELIVER1" -> {
                        // DELIVER1 asks for a screen recording, DELIVER for a screenshot.
                        GlobalUiBus.showAlertDialog(
                            "\u53d1\u8d27\u9700\u63d0\u4ea4Steam\u5185\u8d60\u9001" +
                                (if (type == "DELIVER1") "\u5f55\u5c4f60\u79d2\u5185" else "\u622a\u56fe") +
                                "\u51ed\u8bc1",
                            confirmText = if (type == "DELIVER1") "\u4e0a\u4f20\u89c6\u9891" else "\u4e0a\u4f20\u56fe\u7247",
                            onConfirm = Thunk(viewModel, activity, type, order, scope, state),
                            showCancel = true
                        )
                    }
                }

                return Unit
            }
            9 -> {
                val storeViewModel = first as StoreViewModel
                val buyViewModel = second as BuyViewModel
                val handle = third as DialogHandle?
                val keyword = fourth as MutableState<String>
                val useStore = fifth as State<Boolean>
                val text = arg as String
                // Same flow as kind 7: the keyword is stored first, then useStore picks the store
                // or the buy view model's sell order list, and the handle is closed last.
                keyword.value = text
                if (useStore.value) {
                    storeViewModel.getSellOrderList(keyword.value)
                } else {
                    buyViewModel.getSellOrderList(keyword.value)
                }

                if (handle != null) {
                    handle.close()
                }

                return Unit
            }
            10 -> {
                val context = first as Context
                val type = second as String
                val viewModel = third as BuyViewModel
                val orderId = fourth as String
                val onDone = fifth as SellOrderAction2
                // DELIVER1 selects video and any other type selects image. The picked result goes
                // to DeliverAuditSubmitAction together with the view model, order id, context and
                // onDone.
                MediaPicker.pick(
                    context,
                    if (type == "DELIVER1") SelectMimeType.ofVideo() else SelectMimeType.ofImage(),
                    DeliverAuditSubmitAction(viewModel, orderId, context, onDone)
                )
                return Unit
            }
            else -> {
                // Same picker flow as kind 10, but for every remaining kind. It uses a
                // StoreViewModel, hands results to DeliverAuditCallback, and expects onDone as a
                // plain no-argument function.
                val context = first as Context
                val type = second as String
                val viewModel = third as StoreViewModel
                val orderId = fourth as String
                val onDone = fifth as () -> Any?
                MediaPicker.pick(
                    context,
                    if (type == "DELIVER1") SelectMimeType.ofVideo() else SelectMimeType.ofImage(),
                    DeliverAuditCallback(viewModel, orderId, context, onDone)
                )
                return Unit
            }
        }
    }
}
