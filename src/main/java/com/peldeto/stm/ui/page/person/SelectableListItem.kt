/*
 * Renders one row of a lazy list as a debounced clickable box holding the text items[index], and
 * is called once per index with a scope, a composer and a change bitmask. The row at selectedIndex
 * uses size 18, the r_2.f font and the theme colour from N_2.a. Other rows use 16, r_2.e and a
 * fixed colour. A click runs an IndexSelectAction that carries the row index and onClick.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.k3_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.w0_2
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.ui.page.key.IndexSelectAction

class SelectableListItem(
        val items: ArrayList<String>,
        val selectedIndex: Int,
        val width: Float,
        val onClick: R6.l_2,
    ) :
        Function4<d_2, Int, o_2, Int, Unit> {

        override fun invoke(scope: d_2, index: Int, composer: o_2, changed: Int) {
            // 根据参数变化标记决定是否需要重组
            var dirty: Int
            // When the caller leaves bits 6 unset, the scope flag is worked out here: 4 if
            // f(scope) is true, else 2. Bits 0x30 get the same treatment for index, giving 32 or
            // 16.
            if ((changed and 6) == 0) {
                dirty = (if ((composer as t_2).f(scope)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((composer as t_2).d(index)) 32 else 16)
            }
            // Rendering is skipped only when the masked bits equal 146 (0x92 = 128 + 16 + 2). With
            // changed = 0 and both checks false, dirty is 18, and 18 and 0x93 is 18, so the row
            // still renders.
            val shouldRender = (dirty and 0x93) != 146
            val composerImpl = composer as t_2
            if (composerImpl.T(dirty and 1, shouldRender)) {
                // index must lie within items, or ArrayList.get throws.
                val item: String = items[index]
                composerImpl.c0(1468196532)
                val isSelected = index == selectedIndex

                val itemModifier = J0_2.f(J0_2.d(androidx.compose.ui.q.b, 1.0f), width)
                val onItemClick = onClick
                val clickChanged = composerImpl.f(onItemClick)
                // With index bits of 32 this is true. With bits of 16, (16 xor 48) is 32, which is
                // not above 32, so only clickChanged can make it true.
                val invalid =
                    (((dirty and 0x70) xor 0x30) > 32 && composerImpl.d(index) || (dirty and 0x30) == 32) or
                        clickChanged
                // The value from Q() is reused as the click action unless invalid is true or Q()
                // returned n_2.a. In those cases a new IndexSelectAction is built and handed to
                // n0.
                var clickAction = composerImpl.Q()
                if (invalid || clickAction === androidx.compose.runtime.n_2.a) {
                    clickAction = IndexSelectAction(index, 1, onItemClick)
                    composerImpl.n0(clickAction)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = itemModifier.debouncedClickable(onClick = clickAction as () -> Unit)
                val measurePolicy = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.e, false)
                val compoundKeyHash = composerImpl.T.hashCode()
                val localMap: w0_2 = composerImpl.l()
                val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, clickableModifier)
                val nodeFactory = r0.g_2.b
                composerImpl.g0()
                if (composerImpl.S_3) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.q0()
                }
                // Passes measurePolicy, localMap, compoundKeyHash and materializedModifier to the
                // j helpers under the r0.g_2 keys.
                androidx.compose.runtime.j.w(r0.g_2.f, composerImpl, measurePolicy)
                androidx.compose.runtime.j.w(r0.g_2.e, composerImpl, localMap)
                androidx.compose.runtime.j.m(composerImpl, compoundKeyHash, r0.g_2.g)
                androidx.compose.runtime.j.s(composerImpl, r0.g_2.h)
                androidx.compose.runtime.j.w(r0.g_2.d, composerImpl, materializedModifier)

                val textStyle = A0.T_2.a(
                    (composerImpl.j(l3_2.a) as k3_2).g,
                    0L,
                    if (isSelected) L3.a_2.n(18) else L3.a_2.n(16),
                    if (isSelected) androidx.compose.ui.text.font.r_2.f else androidx.compose.ui.text.font.r_2.e,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    16777209,
                )
                // 选中项使用主题主色，否则使用灰色
                val textColor: Long
                // Both branches call c0 with their own key and then p(false), so c0 and p stay
                // paired whichever colour is chosen.
                if (isSelected) {
                    composerImpl.c0(-1125029537)
                    textColor = (composerImpl.j(androidx.compose.material3.N_2.a) as androidx.compose.material3.M_2).a
                    composerImpl.p(false)
                } else {
                    composerImpl.c0(-1125029111)
                    composerImpl.p(false)
                    textColor = c0.y_2.e(4290822594L)
                }
                X2_2.b(
                    item, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 0, 0,
                    131066,
                )
                // p(true) and p(false) follow the g0 and c0 calls above in reverse order, keeping
                // each call paired.
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                // Taken when T returns false for the lowest dirty bit and shouldRender, so W runs
                // instead of the row being drawn.
                composerImpl.W()
            }
        }
    }
