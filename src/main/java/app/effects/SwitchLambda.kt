/*
 * Packs four untyped values and a kind number into one single-argument function whose invoke
 * branches on kind. Kind 0 adds a value to a set and wraps the result in a BuyingDetailsUpdate.
 * Kind 1 sums packed per-item values from a layout item into a list and advances a counter. Kind 2
 * runs one recomposition frame inside trace sections, and any other kind matches a chosen string
 * against the preset price ranges. The constructors only fill the fields, so each kind needs
 * values of the types its branch casts to, or invoke throws ClassCastException.
 */
package app.effects

import app.function.Lambda1
import android.os.Trace
import androidx.collection.O_2
import androidx.compose.foundation.gestures.t0_2
import androidx.compose.foundation.lazy.grid.o_2
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.foundation.text.b_2
import androidx.compose.runtime.E_2
import androidx.compose.runtime.I0_2
import androidx.compose.runtime.J
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.snapshots.l_2
import androidx.compose.runtime.x0_2
import androidx.compose.runtime.y0_2
import androidx.compose.runtime.z_2
import com.peldeto.stm.ui.page.common.PriceRange
import com.peldeto.stm.ui.page.common.presetPriceRanges
import kotlin.jvm.internal.B_2
import kotlinx.coroutines.CancellableContinuation

class SwitchLambda : Lambda1 {
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val kind: Int

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes kind at 1, and the Int argument is not stored.
     */
    constructor(
        first: java.util.ArrayList<*>?,
        second: B_2,
        third: List<*>,
        unused: Int,
        fourth: o_2
    ) {
        this.kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Stores its second argument as third and its third as second, in the order the kind 0 branch
     * reads them.
     */
    constructor(
        first: Set<*>,
        third: Any?,
        second: Set<*>,
        fourth: i0_2
    ) {
        this.kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val first = first as MutableSet<Any?>
                val currentValue = third
                val second = second as Set<*>
                val fourth = fourth as i0_2
                val j = p1 as J
                // The value in third joins the mutable first set before the update is built, so
                // the returned BuyingDetailsUpdate already sees it in the set.
                first.add(currentValue)
                return BuyingDetailsUpdate(first, currentValue, second, fourth)
            }
            1 -> {
                val first = first as java.util.ArrayList<Any?>?
                val second = second as B_2
                val third = third as List<Any?>
                val fourth = fourth as o_2
                val layoutItem = p1 as f0_2
                var i = 0
                // A null e gives a size of 0, so the sum stays 0 and that 0 is still added to the
                // list.
                val size = layoutItem.e?.a() ?: 0
                for (index in 0 until size) {
                    val orientation = fourth.q
                    val packed = layoutItem.e?.c(index) ?: 0L
                    // Vertical uses the low 32 bits of each packed value, otherwise the high 32 bits
                    var intValue: Long = (if (orientation == t0_2.Vertical) packed and 0xFFFFFFFFL
                    else packed shr 32).toInt().toLong()
                    // For packed = (3L shl 32) or 5, Vertical adds 5 and any other orientation
                    // adds 3.
                    i += intValue.toInt()
                }
                // When the list is null, nothing is recorded.
                first?.add(Integer.valueOf(i))
                // second.b goes up by one per call only while it differs from third.size, so
                // counting up from below it stops at that size.
                if (second.b != third.size) {
                    second.b++
                }
                return Unit
            }
            2 -> {
                val first = first as I0_2
                val first2 = second as MutableList<Any?>
                val sec2 = third as MutableList<Any?>
                val third2 = fourth as y0_2
                val l = p1 as Long
                // The animation section below runs only when first.D(), called under the lock on
                // first.c, returns true.
                val hasAwaiters = synchronized(first.c) {
                    first.D()
                }
                if (hasAwaiters) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        first.a.c.m(b_2(l, 2))
                        val hasChanges = synchronized(l_2.c) {
                            val snapshotHandle =
                                l_2.j_2.h
                            snapshotHandle != null && snapshotHandle.h()
                        }
                        // l_2.a() runs only when a snapshot handle exists and its h() returns
                        // true, both checked under the l_2.c lock.
                        if (hasChanges) {
                            l_2.a()
                        }
                    } finally {
                        Trace.endSection()
                    }
                }
                // The finally block closes this trace section even when a step throws.
                Trace.beginSection("Recomposer:recompose")
                val continuation: CancellableContinuation<*>? = try {
                    first.P()
                    // Under the lock, copies the queued entries into sec2 and the first.i entries
                    // into first2, then clears both sources, so each entry is taken once per
                    // frame.
                    synchronized(first.c) {
                        val queued = first.j_2
                        var size3 = queued.size
                        for (i in 0 until size3) {
                            sec2.add(queued[i] as E_2)
                        }
                        first.j_2.clear()
                        val runnerJob2 = first.i
                        val items = runnerJob2.b
                        val i2 = runnerJob2.d
                        var index2 = 0
                        while (true) {
                            if (index2 >= i2) {
                                break
                            }
                            first2.add(items[index2] as E_2)
                            index2++
                        }
                        first.i.h()
                        // third2.a must still hold j.f here, otherwise x0_2.b is called with
                        // "frame not pending". The holder is reset to null afterwards either way.
                        if (third2.a != j.f) {
                            x0_2.b(
                                "frame not pending")
                        }
                        third2.a = null
                    }
                    // Each entry gathered in first2 goes to first.N with one fresh O_2. Non-null
                    // results join sec2, and first2 is cleared even if N throws.
                    val runnerJob2 = O_2()
                    try {
                        val size4 = first2.size
                        for (index3 in 0 until size4) {
                            val composition = first.N(
                                first2[index3] as E_2,
                                runnerJob2
                            )
                            if (composition != null) {
                                sec2.add(composition)
                            }
                        }
                    } finally {
                        first2.clear()
                    }
                    sec2.isEmpty()
                    // Calls d() on every collected item and clears sec2 in finally, so a failure
                    // leaves no items behind for the next frame.
                    try {
                        val size5 = sec2.size
                        for (index4 in 0 until size5) {
                            (sec2[index4] as z_2).d()
                        }
                    } finally {
                        sec2.clear()
                    }
                    synchronized(first.c) {
                        first.C()
                    }
                } finally {
                    Trace.endSection()
                }
                // Holds the value of first.C() called under the lock, because that call is the
                // last expression of the try block.
                return continuation
            }
            else -> {
                val first = first as String
                val first2 = this.second as Lambda1
                val sec2 =third as Lambda1
                val third2 = fourth as Lambda1
                val string = p1 as String
                // Choosing the string already held in first clears the selection: second and third
                // both receive an empty string, and fourth is not called.
                if (first == string) {
                    first2.invoke("")
                    sec2.invoke("")
                    return Unit
                }
                val selectedValue = string
                var selected: PriceRange? = null
                // Linear search for the first preset whose id equals the chosen string. When
                // nothing matches, selected stays null and fourth is never invoked.
                val iterator = presetPriceRanges.iterator()
              while (true) {
                  if (iterator.hasNext()) {
                    val next = iterator.next()
                    if ((next as PriceRange).id == selectedValue) {
                        selected = next
                        break
                    }
                } else {
                    selected = null
                    break
                }
              }
                selected?.let {
                    third2.invoke(it)
                }
                return Unit
            }
        }
    }
}
