/*
 * For each entry in tabLabels, calls m1.b with a selected flag, a color set, a click handler and a
 * NavigationItemIcon slot. An entry counts as selected when pagerState.currentPage equals its
 * position, so selection follows the pager and not selectedTabState. selectedTabState and
 * tabChangeState are only handed to TabClickHandler, together with scope and the three scroll and
 * pager states; this class never reads them.
 */
package com.peldeto.stm.ui.page.main

import L.D_2
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.M_2
import androidx.compose.material3.N_2
import androidx.compose.material3.e1
import androidx.compose.material3.m1
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import c0.r_2
import c0.y_2
import kotlinx.coroutines.CoroutineScope

/**
 * 底部导航栏
 */
class MainNavigationBar(
    val tabLabels: List<String>,
    val pagerState: PagerState,
    val scope: CoroutineScope,
    val listState: LazyGridState,
    val scrollState: ScrollState,
    val interactionSource: NavigationItemInteractionSource,
    val selectedTabState: g0_2<Int>,
    val tabChangeState: h0_2<Int>
) : Function3<RowScope, o_2, Int, Unit> {
    override fun invoke(rowScope: RowScope, composerArg: o_2, changed: Int) {
        var i = changed
        // When bits 2 and 4 of changed are both clear, they are filled from f(rowScope): 4 if it
        // returns true, else 2. With changed = 0 and a true result, i becomes 4.
        if ((i and 6) == 0) {
            i = i or (if ((composerArg as t_2).f(rowScope)) { 4 } else { 2 })
        }
        val composer1 = composerArg as t_2
        // The second argument is false only when i and 0x13 equals 18, for example i = 18 or 22; i
        // = 4 gives 0, so true. When T returns false, W is called and no item is emitted.
        if (!composer1.T(i and 1, (i and 0x13) != 18)) {
            composer1.W()
            return
        }
        tabLabels.forEachIndexed { index, label ->
            val selected = pagerState.currentPage == index
            val itemModifier = androidx.compose.foundation.k.e(androidx.compose.ui.q.b, r_2.c, y_2.b)

                // 选中为主色，未选中为 s 色，指示器与禁用色使用固定颜色；未指定（16）时回退到默认配色
                val colorSchemeLocal: h1_2 = N_2.a
                // Selected icon and text colors both come from field a, and unselected ones both
                // from s, so icon and label share a color in each state.
                val selectedIconColor = (composer1.j(colorSchemeLocal) as M_2).a
                val unselectedIconColor = (composer1.j(colorSchemeLocal) as M_2).s
                val selectedTextColor = (composer1.j(colorSchemeLocal) as M_2).a
                val unselectedTextColor = (composer1.j(colorSchemeLocal) as M_2).s
                val indicatorColor = r_2.g
                val disabledColor = r_2.h
                val colorScheme = composer1.j(colorSchemeLocal) as M_2
                // The fallback set is built only when e0 is null and is then written back to e0,
                // so a later read of e0 on the same object reuses it. Its last two entries pass
                // the e and f colors through r_2.c with 0.38f.
                var defaultColors = colorScheme.e0
                if (defaultColors == null) {
                    defaultColors = e1(
                        N_2.d(colorScheme, D_2.a),
                        N_2.d(colorScheme, D_2.d),
                        N_2.d(colorScheme, D_2.b),
                        N_2.d(colorScheme, D_2.e),
                        N_2.d(colorScheme, D_2.f),
                        r_2.c(0.38f, N_2.d(colorScheme, D_2.e)),
                        r_2.c(0.38f, N_2.d(colorScheme, D_2.f))
                    )
                    colorScheme.e0 = defaultColors
                }
                // Both disabled slots test disabledColor; when it is 16L they take defaultColors.f
                // and defaultColors.g, two separate fallback entries.
                val navIconItemColors = e1(
                    if (selectedIconColor != 16L) selectedIconColor else defaultColors.a,
                    if (selectedTextColor != 16L) selectedTextColor else defaultColors.b,
                    if (indicatorColor != 16L) indicatorColor else defaultColors.c,
                    if (unselectedIconColor != 16L) unselectedIconColor else defaultColors.d,
                    if (unselectedTextColor != 16L) unselectedTextColor else defaultColors.e,
                    if (disabledColor != 16L) disabledColor else defaultColors.f,
                    if (disabledColor != 16L) disabledColor else defaultColors.g
                )

                val itemModifierWithin = itemModifier
                // onClick is a Boolean, true when any of the six checks on selected, index, scope,
                // listState, scrollState or pagerState returns true.
                val onClick = composer1.g(selected) or composer1.d(index) or
                        composer1.h(scope) or composer1.f( listState ) or composer1.f( scrollState ) or
                        composer1.f( pagerState )
                var composable: Any? = composer1.Q()
                    // Otherwise the value returned by Q() is kept as the click handler.
                    if ( onClick || composable == androidx.compose.runtime.n_2.a ) {
                        composable = TabClickHandler( selected, index, scope, selectedTabState, tabChangeState, listState, scrollState, pagerState ).also {
                            composer1.n0(it)
                        }
                    }
                // The cast relies on composable being either a new TabClickHandler or the value
                // Q() returned. The flags argument keeps only the 2, 4 and 8 bits of i.
                @Suppress("UNCHECKED_CAST")
                m1.b( rowScope, selected, composable as Function0<Unit>, S.o_2.c( -2025770458, NavigationItemIcon(label, index, selected), composer1 ), itemModifierWithin, false, navIconItemColors, interactionSource, composer1, (i and 0xe) or 0x30c06c00 )
        }
    }
}
