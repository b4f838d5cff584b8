/*
 * Decorates a text field: it shows the placeholder while the text is empty, then calls the inner
 * text field. Kind 0 emits a layout node that fills the field and puts both inside it, with the
 * placeholder using its own size, colour, alignment and fill modifier. Any other kind emits the
 * placeholder and the inner field straight into the caller's layout, with a different theme style
 * and colour. Both paths first work out the change bits for innerTextField, then decide whether to
 * draw or to call W.
 */
package com.peldeto.stm.ui.page.common

import A0.T_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.K_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.k3_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.layout.S_2

class PlaceholderDecorator : Function3<Function2<androidx.compose.runtime.o_2, Int, Unit>, androidx.compose.runtime.o_2, Int, Unit> {
    val text: String
    val placeholder: String
    val kind: Int

    constructor(text: String, placeholder: String, kind: Int) {
        this.kind = kind
        this.text = text
        this.placeholder = placeholder
    }

    override fun invoke(innerTextField: Function2<androidx.compose.runtime.o_2, Int, Unit>, composer: androidx.compose.runtime.o_2, changed: Int) {
        // The flags are copied because bits 1 and 2 may be filled in below before the skip test.
        var flags = changed
        when (this.kind) {
            0 -> {
                // When bits 1 and 2 are both 0, flags gets 4 if h(innerTextField) returns true,
                // and 2 otherwise. For example, changed 0 with h returning true becomes 4.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as androidx.compose.runtime.t_2).h(innerTextField)) 4 else 2)
                }
                // shouldRun is false only when bits 0, 1 and 4 read 0, 1 and 1. For example, flags
                // 18 gives false, while 20 (4 plus 16) masks to 16 and gives true.
                val shouldRun = (flags and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags and 1, shouldRun)) {
                    // Box filling the field: placeholder text while the text is empty, then the inner field
                    val fillModifier: K_2 = J0_2.c
                    val measurePolicy: S_2 = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.d, false)
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap: w0_2 = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
                    val nodeFactory: r0.f_2 = r0.g_2.b
                    // The node setup runs in a fixed order. S_3 chooses between k(nodeFactory) and
                    // q0, then the measure policy, the local map, the compound key hash and the
                    // modifier are applied, all before any child is emitted.
                    composerImpl.g0()
                    if (composerImpl.S_3) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.j.w(r0.g_2.f, composerImpl, measurePolicy)
                    androidx.compose.runtime.j.w(r0.g_2.e, composerImpl, localMap)
                    androidx.compose.runtime.j.m(composerImpl, compoundKeyHash, r0.g_2.g)
                    androidx.compose.runtime.j.s(composerImpl, r0.g_2.h)
                    androidx.compose.runtime.j.w(r0.g_2.d, composerImpl, modifier)
                    // Each branch calls c0 with its own number and ends with p(false). Both paths
                    // therefore make the same pair of calls even when nothing is drawn.
                    if (this.text.length == 0) {
                        composerImpl.c0(829332229)
                        val fontSize = L3.a_2.n(14)
                        val textModifier = J0_2.d(androidx.compose.ui.q.b, 1.0f)
                        val style = T_2.a((composerImpl.j(l3_2.a) as k3_2).l, 0L, L3.a_2.n(14), null, null, 0L, null, 0L, null, 16777213)
                        val color = c0.y_2.e(4290823370L)
                        val textAlign = K0.k(3)
                        X2_2.b(this.placeholder, textModifier, color, 0L, null, 0L, textAlign, fontSize, 0, false, 0, 0, style, composerImpl, 432, 48, 127992)
                        composerImpl.p(false)
                    } else {
                        composerImpl.c0(829705655)
                        composerImpl.p(false)
                    }
                    // The inner field gets its own change bits (flags and 0xe) and is emitted
                    // after the placeholder, inside the same node.
                    androidx.compose.animation.f_2.t(flags and 0xe, innerTextField, composerImpl, true)
                } else {
                    composerImpl.W()
                }
            }

            else -> {
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as androidx.compose.runtime.t_2).h(innerTextField)) 4 else 2)
                }
                val shouldRun = (flags and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags and 1, shouldRun)) {
                    // Placeholder only while the text is empty, then the inner field
                    if (this.text.length == 0) {
                        composerImpl.c0(-1189004534)
                        val style = T_2.a((composerImpl.j(l3_2.a) as k3_2).h, 0L, L3.a_2.n(14), null, null, 0L, null, 0L, null, 16777213)
                        val color = c0.y_2.e(4290822594L)
                        X2_2.b(this.placeholder, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 384, 0, 131066)
                        composerImpl.p(false)
                    } else {
                        composerImpl.c0(-1188785829)
                        composerImpl.p(false)
                    }
                    // The inner field is called after the placeholder in both cases, so it is
                    // always present whether or not the text is empty.
                    innerTextField.invoke(composerImpl, flags and 0xe)
                } else {
                    composerImpl.W()
                }
            }
        }
    }
}
