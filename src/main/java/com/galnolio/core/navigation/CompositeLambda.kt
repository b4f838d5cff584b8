/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor supplies
 * an integer selector and two captured values, and invoke casts those values and the call argument
 * to the types the chosen branch expects. The branches cover Compose layer and pointer handling,
 * adding lifecycle observers and returning a matching disposal object, image picking, Room DAO
 * writes, logout, and completing futures. The only state is the two captures. A capture that does
 * not match its kind fails with a ClassCastException at the cast. Side-effect branches return
 * Unit; the rest return the result of the call they delegate to.
 */
package com.galnolio.core.navigation

import android.content.Context
import android.webkit.WebView

import androidx.activity.compose.e_2
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.SQLiteConnection

import c0.K_2

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.galnolio.core.datastore.db.dao.CacheDao_Impl
import com.galnolio.core.datastore.db.dao.UserCacheDao_Impl
import com.galnolio.core.datastore.db.table.CacheEntry
import com.galnolio.core.datastore.db.table.UserCacheEntry
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.ui.components.textfield.TextFieldType
import com.galnolio.core.ui.components.textfield.filterBorderlessTextInput
import com.galnolio.core.utils.ActivityProvider
import com.peldeto.app.DispatchAdapter
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.WebData
import com.peldeto.stm.ui.page.common.WebViewDisposable
import com.peldeto.stm.ui.page.main.ViewModelCleanupObserver
import com.peldeto.stm.ui.page.person.PersonLifecycleObserver
import com.peldeto.stm.ui.page.person.SnapshotListUpdater
import com.peldeto.stm.ui.page.store.HeightBridge
import com.peldeto.stm.ui.page.store.StoreSwitchAction
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.person.PersonViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import com.peldeto.stm.viewmodel.wallet.WalletViewModel

import app.snapshot.DisposeAction
import engine.PictureImageEngine
import navhost.LayerSource
import observers.LifecycleCallbackObserver
import picker.PictureResultListener
import routes.WebPageKey
import tasks.UiThreadTask

import java.util.concurrent.CompletableFuture

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.b

/**
 * Several single-argument lambdas sharing one class; [kind] selects which body runs,
 * [first] and [second] hold the captured values.
 */
class CompositeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Casts to generic types such as MutableState<Any?> or function types check only the raw class
     * at runtime, so a wrong type argument shows up later, when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            // Kind 0 forwards the layer source and state, together with the GraphicsLayerScope
            // received as arg, and returns the helper's result.
            0 -> applyHostGraphicsLayer(
                first as LayerSource,
                second as MutableState<Any?>,
                arg as GraphicsLayerScope,
            )
            // Kind 1 runs the incoming String through filterBorderlessTextInput with the field
            // type and change callback, and returns the result unchanged.
            1 -> filterBorderlessTextInput(
                first as TextFieldType,
                second as (String) -> Unit,
                arg as String,
            )
            // Kind 2 ignores arg. The explicit Unit makes the branch return Unit whatever
            // updateBuyingInfo returns.
            2 -> {
                val viewModel = first as BuyViewModel
                val info = second as BuyingInfoVO
                viewModel.updateBuyingInfo(info, StoreSwitchAction(13))
                Unit
            }
            // The observer is added to the lifecycle before the disposal object is built, and that
            // same observer instance, with the owner and WebView, is passed into DisposeAction.
            3 -> {
                val lifecycleOwner = first as LifecycleOwner
                val webView = second as WebView
                val observer = LifecycleCallbackObserver(webView, 1)
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeAction(lifecycleOwner, observer, webView, 2)
            }
            // Kind 4 turns a pointer position into a horizontal fraction of the element. For
            // example, width 200 and x = 50 gives 0.25, x = -10 gives 0, and x = 260 gives 1.3,
            // clamped to 1. When width is 0 or less, the callback is skipped, so no infinite or
            // NaN value is produced.
            4 -> {
                val scope = first as PointerInputScope
                val onValueChange = second as (Float) -> Unit
                val offset = arg as Offset
                val width = scope.size.width
                if (width > 0) {
                    onValueChange((offset.x / width).coerceIn(0f, 1f))
                }
                Unit
            }
            // Kinds 5, 7, 8 and 14 follow the same pattern: add the observer, then return what e_2
            // builds from the owner and that observer. Only the observer type and e_2's first
            // argument differ.
            5 -> {
                val lifecycleOwner = first as LifecycleOwner
                val viewModel = second as GlobalViewModel
                val observer = ViewModelCleanupObserver(viewModel)
                lifecycleOwner.lifecycle.addObserver(observer)
                e_2(12, lifecycleOwner, observer)
            }
            // Kind 6 opens an image-only gallery that allows up to 4 selections, starts from the
            // current list and hides the camera entry. The picker is only launched here; its
            // result arrives later through the listener, which wraps an updater over the same
            // list.
            6 -> {
                val context = first as Context
                val selected = second as SnapshotStateList<LocalMedia>
                val updater = SnapshotListUpdater(selected, 0)
                PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(4)
                    .setSelectedData(selected).isDisplayCamera(false).setImageEngine(PictureImageEngine)
                    .setCompressEngine(DispatchAdapter(18)).forResult(PictureResultListener(2, updater))
                Unit
            }
            7 -> {
                val lifecycleOwner = first as LifecycleOwner
                val viewModel = second as PersonViewModel
                val observer = PersonLifecycleObserver(viewModel, 0)
                lifecycleOwner.lifecycle.addObserver(observer)
                e_2(14, lifecycleOwner, observer)
            }
            8 -> {
                val lifecycleOwner = first as LifecycleOwner
                val viewModel = second as WalletViewModel
                val observer = PersonLifecycleObserver(viewModel, 1)
                lifecycleOwner.lifecycle.addObserver(observer)
                e_2(15, lifecycleOwner, observer)
            }
            // arg is a character offset into the text. Only when the lookup over the zero-length
            // range at that offset returns an element does the code push a web page for url. The
            // push goes through Navigator3, so it is also subject to its debounce.
            9 -> {
                val text = first as AnnotatedString
                val url = second as String
                val offset = arg as Int
                if (text.b(offset, offset).firstOrNull() != null) {
                    Navigator3.navigate(WebPageKey(WebData(url, "\u9690\u79c1\u653f\u7b56")))
                }
                Unit
            }
            // Kind 10 reads the first Animatable through the Ref when it runs, so whatever the Ref
            // holds at call time is used. Both current values are converted to Float before being
            // applied to the layer scope.
            10 -> {
                val firstRef = first as Ref.ObjectRef<*>
                val secondAnimatable = second as Animatable<*, *>
                val scope = arg as GraphicsLayerScope
                val firstValue = ((firstRef.element as Animatable<*, *>).d() as Number).toFloat()
                (scope as K_2).p(firstValue)
                scope.b((secondAnimatable.d() as Number).toFloat())
                Unit
            }
            // runCatching swallows any failure to add the JavaScript interface, so the
            // WebViewDisposable is still returned. Page scripts see the bridge under the name
            // "RichHtmlBridge".
            11 -> {
                val webView = first as WebView
                val bridge = second as HeightBridge
                val scope = arg as DisposableEffectScope
                runCatching {
                    webView.addJavascriptInterface(bridge, "RichHtmlBridge")
                }
                WebViewDisposable(scope, webView)
            }
            // The view model is updated first, and then the local state is set to the same value.
            12 -> {
                val viewModel = first as StoreViewModel
                val state = second as MutableState<Boolean>
                val checked = arg as Boolean
                viewModel.updateToggle(checked)
                state.value = checked
                Unit
            }
            // Each coordinate is rounded to the nearest integer, with ties going toward positive
            // infinity. For example, 12.5 gives 13 and -3.4 gives -3.
            13 -> {
                val xState = first as FloatState
                val yState = second as FloatState
                IntOffset(xState.floatValue.roundToInt(), yState.floatValue.roundToInt())
            }
            14 -> {
                val lifecycleOwner = first as LifecycleOwner
                val viewModel = second as StoreViewModel
                val observer = LifecycleCallbackObserver(viewModel, 2)
                lifecycleOwner.lifecycle.addObserver(observer)
                e_2(16, lifecycleOwner, observer)
            }
            // Kinds 15 and 16 pass the DAO, the entry and the connection received as arg to the
            // static write helper, and return its result.
            15 -> CacheDao_Impl.writeEntry(
                first as CacheDao_Impl,
                second as CacheEntry,
                arg as SQLiteConnection,
            )
            16 -> UserCacheDao_Impl.writeEntry(
                first as UserCacheDao_Impl,
                second as UserCacheEntry,
                arg as SQLiteConnection,
            )
            // The logout runs first. The UI-thread task is posted only if a current activity
            // exists; otherwise it is skipped without notice.
            17 -> {
                val manager = first as GlobalStateManager
                val provider = second as ActivityProvider
                manager.forceLogout()
                provider.getCurrentActivity()?.runOnUiThread(UiThreadTask(2))
                Unit
            }
            // Kind 18 delegates to HandlerContext.g. Every other value of kind, including negative
            // values and values above 18, falls through to the else branch, which links the future
            // and the Deferred.
            18 -> HandlerContext.g(
                first as HandlerContext,
                second as androidx.room.L_2,
                arg as Throwable?,
            )
            else -> b(
                first as CompletableFuture<Any?>,
                second as Deferred<Any?>,
                arg as Throwable?,
            )
        }
}
