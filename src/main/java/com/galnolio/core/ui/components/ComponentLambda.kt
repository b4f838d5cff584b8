/*
 * A single function object stands in for many one-argument lambdas, and the fixed kind picks which
 * body runs on each call. Kinds 0 to 12 cast the argument and pass it to a helper function or
 * object. Kinds 13 to 28 derive a key from a data-model item or rebuild a FilterState from a saved
 * list. A few kinds only check the argument's type and return Unit or 0.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.l_2
import androidx.compose.foundation.lazy.w_2
import com.galnolio.core.ui.components.coordinator.CoordinatorState
import com.galnolio.core.ui.components.textfield.`ComposableSingletons$TextFieldExamplesKt`
import com.galnolio.core.ui.components.textfield.logSearchQuery
import com.galnolio.core.ui.theme.`ComposableSingletons$PracticalExampleKt`
import com.galnolio.core.ui.theme.`ComposableSingletons$ThemeUsageExampleKt`
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CDKeySellItem
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.common.FilterState
import kotlin.m_2

/** One-argument lambdas shared by the UI, the one to run is chosen by [kind]. */
class ComponentLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The kind is set once at construction, so each instance always runs the same branch; an
     * argument of the wrong type for that branch throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> popupEnterOffset(o as Int)
        1 -> popupExitOffset(o as Int)
        2 -> refreshHeaderSpan(o as l_2)
        3 -> refreshItemSpan(o as l_2)
        4 -> refreshFooterSpan(o as l_2)
        5 -> refreshEntryKey(o as m_2)
        6 -> CoordinatorState.restore(o as List<*>)
        7 -> `ComposableSingletons$TextFieldExamplesKt`.onBasicTextChange(o as String)
        8 -> `ComposableSingletons$TextFieldExamplesKt`.onOutlinedTextChange(o as String)
        9 -> `ComposableSingletons$TextFieldExamplesKt`.onPasswordTextChange(o as String)
        10 -> logSearchQuery(o as String)
        11 -> `ComposableSingletons$PracticalExampleKt`.practicalListContent(o as w_2)
        12 -> `ComposableSingletons$ThemeUsageExampleKt`.themeUsageListContent(o as w_2)
        // Key branches turn an item's id into a String.
        13 -> (o as SellOrderInfoVO).orderId.toString()
        14 -> (o as JewelryInfoVO).itemId.toString()
        15 -> {
            // The cast only checks the type; the branch returns Unit whatever the item holds.
            o as BuyingInfoVO
            Unit
        }
        16 -> (o as BuyingInfoVO).buyItemId.toString()
        17 -> {
            o as JewelryGameVO
            Unit
        }
        18 -> {
            // Restores the filter state from its saved list form
            @Suppress("UNCHECKED_CAST")
            val saved = o as List<String?>
            // The saved list's first five slots hold fixed fields and the fifth is a count. A
            // missing or non-numeric count becomes 0, so no values are restored. Example:
            // ["price","a","b","","2","x","y","z"] gives sort field "price", "a", "b", null for
            // the empty fourth slot, and values [x, y].
            val count = saved.getOrNull(4)?.toIntOrNull() ?: 0
            val sortField = saved.getOrNull(0) ?: "price"
            val second = saved.getOrNull(1) ?: ""
            val third = saved.getOrNull(2) ?: ""
            val fourth = saved.getOrNull(3)?.takeIf { it.isNotEmpty() }
            // Entries after the counted ones are ignored, and if fewer are saved, only those are
            // used.
            val values = saved.drop(5).take(count)
            FilterState(sortField, values, second, third, fourth)
        }
        19 -> {
            o as Int
            // Returns 0 for any Int.
            0
        }
        20 -> {
            o as Int
            Unit
        }
        21 -> (o as JewelryInfoVO).itemId.toString()
        22 -> (o as SellItemInfoVO).sellItemId.toString()
        23 -> (o as JewelryInfoVO).itemId.toString()
        // A null cdkeyId falls back to the current time in milliseconds, so repeated calls for the
        // same item can return different keys.
        24 -> (o as CDKeyProductItem).cdkeyId ?: System.currentTimeMillis()
        25 -> (o as CDKeyProductItem).cdkeyId ?: System.currentTimeMillis()
        26 -> (o as CDKeySellItem).sellCdkeyId.toString()
        27 -> {
            o as String
            Unit
        }
        28 -> (o as SellOrderInfoVO).orderId.toString()
        else -> (o as SellOrderInfoVO).orderId.toString()
    }
}
