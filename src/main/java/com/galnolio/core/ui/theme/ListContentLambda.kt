/*
 * Fills a LazyListScope from the captured list: kind 0 hands the list to addArticleItems, and any
 * other kind emits CD key items built from the same list.
 */
package com.galnolio.core.ui.theme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.W_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.galnolio.core.ui.components.ImeActionHandler
import com.peldeto.stm.ui.page.home.HomeStateReducer
import com.peldeto.stm.ui.page.key.CDKeyItemContent

class ListContentLambda(
    @JvmField val kind: Int,
    @JvmField val items: List<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // For every kind p1 must be a LazyListScope; in the else branch an empty list gives a
        // count of zero items.
        return if (kind == 0) {
            addArticleItems(items, p1 as LazyListScope)
        } else {
            val scope = p1 as LazyListScope
            val keySelector = ImeActionHandler(26)
            // One lazy item per list entry; key and content type are resolved by index
            scope.items(
                items.size,
                W_2(3, keySelector, items),
                HomeStateReducer(1, items),
                composableLambdaInstance(802480018, true, CDKeyItemContent(items)),
            )
            Unit
        }
    }
}
