/*
 * Wraps a captured target and a kind code as a one-argument function. Kind 0 builds a list from a
 * ThemeManager, and 1 returns the WebView untouched. Kinds 2 and 3 refresh usdtBalance in a copied
 * buy or order state, 4 and 5 format collection elements and map entries, and 6 reads an indexed
 * value. Any other kind passes the future and the throwable to FutureKt.a.
 */
package com.galnolio.core.ui.theme

import androidx.compose.foundation.lazy.LazyListScope
import com.peldeto.stm.viewmodel.buy.BuyUiState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.order.OrderUiState
import com.peldeto.stm.viewmodel.order.OrderViewModel
import com.tencent.smtt.sdk.WebView
import java.util.concurrent.CompletableFuture
import app.media.ConfigLoader
import kotlinx.coroutines.future.FutureKt
import provider.IndexedProvider

class SwitchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> build(target as ThemeManager, p1 as LazyListScope)
            1 -> {
                val webView = target as WebView
                webView
            }

            2 -> {
                val viewModel = target as BuyViewModel
                val state = p1 as BuyUiState
                state.copy(
                    usdtBalance = ConfigLoader.getWalletInfo(viewModel.globalStateManager)
                )
            }

            3 -> {
                val viewModel = target as OrderViewModel
                val state = p1 as OrderUiState
                state.copy(
                    usdtBalance = ConfigLoader.getWalletInfo(viewModel.globalStateManager)
                )
            }

            // Comparing by identity lets a collection that holds itself print "(this Collection)"
            // for that element instead of calling its own toString again; kind 5 does the same for
            // keys and values identical to the map.
            4 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
            5 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                (if (key === map) "(this Map)" else key.toString()) + '=' + if (value === map) "(this Map)" else value.toString()
            }

            6 -> {
                (target as IndexedProvider).valueAt(p1 as Int)
            }

            else -> FutureKt.a(target as CompletableFuture<*>, p1 as Throwable?)
        }
    }
}
