/*
 * Adapts a two-argument call to one of seven targets chosen by mode, casting target and both
 * arguments as each branch needs. Modes 0, 1 and 3 render a screen for a route key with the given
 * Composer and return Unit. Mode 2 renders the store user card with a remembered close action.
 * Mode 4 searches a CharSequence for any of a set of chars, and mode 5 and other values forward to
 * helper functions. The secondary constructor takes a route key plus flags, drops the flags and
 * keeps the key as target.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.localDialogHandle
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.web.X5WebScreen
import com.peldeto.stm.viewmodel.store.StoreUiState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt
import com.peldeto.stm.ui.page.AppRouteKey as NavKey
import routes.StoreRoute
import routes.TradeRoute
import routes.WebPageKey

class StoreFunctionAdapter(
    val target: Any?,
    val mode: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> {
            // p2 is only cast and never used, and updateChangedFlags(1) is passed as the changed
            // mask instead.
            p2 as Int
            StoreScreen(target as StoreRoute, p1 as Composer, updateChangedFlags(1))
            Unit
        }
        1 -> {
            p2 as Int
            StorePushSelectScreen(target as TradeRoute, p1 as Composer, updateChangedFlags(1))
            Unit
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val uiState = target as State<StoreUiState>
            val composer = p1 as Composer
            val changed = p2 as Int
            // The body runs when the low two bits of changed are not 2 or when bit 0 forces it.
            // Otherwise skipToGroupEnd keeps the previous output.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val handle = composer.consume(localDialogHandle) as DialogHandle?
                val userInfo = uiState.value.userInfo
                val handleChanged = composer.changedInstance(handle)
                var onClose = composer.rememberedValue()
                // The close action is rebuilt only when the dialog handle instance changes or
                // nothing is remembered yet, so recompositions reuse the same object.
                if (handleChanged || onClose == Composer.Empty) {
                    onClose = BuyDialogCloseAction(handle, 20)
                    composer.updateRememberedValue(onClose)
                }
                @Suppress("UNCHECKED_CAST")
                StoreUserCard(userInfo, onClose as () -> Unit, composer, UserInfo.`$stable`)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            p2 as Int
            X5WebScreen(target as WebPageKey, p1 as Composer, updateChangedFlags(1))
            Unit
        }
        4 -> {
            val chars = target as CharArray
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            // For example, chars [',', '.'], sequence "a,b" and startIndex 0 give index 1 and
            // return Pair(1, 1). No match returns null, and the second value is always 1, the
            // length of one char.
            val index = sequence.indexOfAny(chars, startIndex, false)
            if (index < 0) null else Pair(index, 1)
        }
        5 -> {
            SafeCollector_commonKt.a(target as SafeCollector<*>, p1 as Int, p2 as CoroutineContext.Element)
        }
        else -> {
            FutureKt.c(target as CompletableDeferred<*>, p1, p2 as Throwable?)
        }
    }

    /**
     * flags is ignored, and only target and mode are kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        target: NavKey,
        flags: Int,
        mode: Int,
    ) : this(
        target = target,
        mode = mode,
    )
}
