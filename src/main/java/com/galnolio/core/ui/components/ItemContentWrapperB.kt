/*
 * Composes one list item: unboxes the arguments, fills the unset scope and index bits of changed,
 * then either calls itemContent on items[index] between c0 and p(false) or calls W.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2

internal class ItemContentWrapperB(
    private val items: List<Any?>,
    private val itemContent: (Any?, Any?, Any?) -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as d_2, (index as Number).toInt(), composer as o_2, (changed as Number).toInt())
        return Unit
    }

    operator fun invoke(scope: d_2, index: Int, composer: o_2, changed: Int) {
        var changedFlags = changed
        if ((changed and 0x6) == 0) {
            val scopeFlag = if ((composer as t_2).f(scope)) 0x4 else 0x2
            changedFlags = changedFlags or scopeFlag
        }
        // The index slot 0x30 follows the same rule: the result of d chooses 0x20 when true and
        // 0x10 when false.
        if ((changed and 0x30) == 0) {
            val indexFlag = if ((composer as t_2).d(index)) 0x20 else 0x10
            changedFlags = changedFlags or indexFlag
        }
        // Only flags whose 0x93 bits equal exactly 0x92 give false, such as 0x92 itself; 0x93 or
        // 0x12 give true.
        val composerChanged =
            (changedFlags and 0x93) != 0x92
        val composerImpl = composer as t_2
        if (composerImpl.T(changedFlags and 0x1, composerChanged)) {
            val actualItem = items[index]
            val marker = 814266927
            composerImpl.c0(marker)
            // itemContent receives 0 as its changed argument, not changedFlags.
            itemContent.invoke(actualItem, composerImpl, 0)
            composerImpl.p(false)
        } else {
            composerImpl.W()
        }
    }
}
