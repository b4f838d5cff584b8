/*
 * Looks up the items entry at a Number index and calls span with the l_2-cast scope and that
 * entry. The c_2 result is unpacked through a and wrapped in a new c_2, and the index never
 * reaches span.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.l_2

internal class GridItemSpanWrapperB(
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
