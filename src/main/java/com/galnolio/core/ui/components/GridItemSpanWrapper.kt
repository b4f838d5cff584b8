/*
 * Adapts span to index-based calls: casts scope to l_2 and index to Number, passes scope and the
 * matching items entry to span, then rebuilds a c_2 from the result's a field.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.l_2

internal class GridItemSpanWrapper(
    private val span: (Any?, Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?): Any? {
        val gridScope = scope as l_2
        val extractedIndex = (index as Number).toInt()
        val dataItem = items[extractedIndex]
        val packedSpan = span(gridScope, dataItem) as c_2
        val spanValue = packedSpan.a
        return c_2(spanValue)
    }
}
