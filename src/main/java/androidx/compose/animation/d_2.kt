/*
 * Places every child in c at offset (0, 0) of a layout scope, choosing the placement call by b:
 * kind 0 uses h0_2.f, kind 1 uses h0_2.i, and kind 2 and any other kind use h0_2.h. Children are
 * placed in list order, an empty list places nothing, and each branch returns Unit.
 */
package androidx.compose.animation

import androidx.compose.ui.layout.h0_2
import androidx.compose.ui.layout.i0_2

import java.util.ArrayList

public class d_2(
  @JvmField public val b: Int,
  @JvmField public val c: ArrayList<*>,
) : kotlin.jvm.internal.m_2<Any?>(1),
  R6.l_2<Any?, Any?> {

  override fun invoke(o: Any?): Any? =
    when (b) {
      0 -> {
        val scope = o as h0_2

        for (i in 0..<c.size) {
          h0_2.f(scope, c[i] as i0_2, 0, 0)
        }
        Unit
      }

      1 -> {
        val scope = o as h0_2

        for (i in 0..<c.size) {
          h0_2.i(scope, c[i] as i0_2, 0, 0)
        }
        Unit
      }

      2 -> {
        val scope = o as h0_2

        for (i in 0..<c.size) {
          h0_2.h(scope, c[i] as i0_2, 0, 0)
        }
        Unit
      }

      else -> {
        // Makes the same calls as kind 2, walking indices 0 to lastIndex; lastIndex is −1 for an
        // empty list, so the loop is skipped.
        val scope = o as h0_2

        val last = c.lastIndex
        if (last >= 0) {
          var index = 0

          while (true) {
            val child = c[index] as i0_2

            h0_2.h(scope, child, 0, 0)

            if (index == last) {
              break
            }
            index++
          }
        }
        Unit
      }
    }
}
