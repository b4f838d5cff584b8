/*
 * Emits a box that fills its space and hands pagerState to p4.a_2.b, with BannerPageContent as the
 * page content. When pageCount is above 1, it also lays a centred row of indicator bars along the
 * bottom. Each bar compares a value read from pagerState, taken modulo pageCount, with its own
 * index. This is the same wrap-around BannerPageContent applies to its page index, so the
 * highlighted bar matches the banner shown.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.D0_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.K_2
import androidx.compose.foundation.pager.B_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w0_2
import androidx.compose.ui.layout.S_2
import com.peldeto.stm.data.model.BannerInfoVO

/**
 * Banner 卡片内容：轮播图，页数大于 1 时在底部居中显示指示器。
 */
class PagerIndicatorContent(
    pagerState: androidx.compose.foundation.pager.c_2,
    val pageCount: Int,
    val bannerList: List<BannerInfoVO>,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The constructor parameter is typed c_2 but stored as B_2, so c_2 must be assignable to B_2.
     */
    val pagerState: B_2 = pagerState

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as C_2
        val composer = p2 as Composer
        val flags = p3 as Int
        val composerImpl = composer as androidx.compose.runtime.t_2

        // For flags 16, T receives (0, false), since 16 and 1 is 0 and 16 and 0x11 is 16. For
        // flags 17 it receives (1, true). When T returns false, nothing is emitted and the else
        // branch calls W.
        if (composerImpl.T(flags and 1, (flags and 0x11) != 16)) {
            val fillMaxSize: K_2 = J0_2.c
            val boxPolicy: S_2 = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap: w0_2 = composerImpl.l()
            val boxModifier = androidx.compose.ui.a_2.c(composerImpl, fillMaxSize)
            val nodeFactory = r0.g_2.b
            composerImpl.g0()
            if (composerImpl.S_3) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            val setMeasurePolicy = r0.g_2.f
            androidx.compose.runtime.j.w(setMeasurePolicy, composerImpl, boxPolicy)
            val setLocalMap = r0.g_2.e
            androidx.compose.runtime.j.w(setLocalMap, composerImpl, localMap)
            val setKeyHash = r0.g_2.g
            androidx.compose.runtime.j.m(composerImpl, keyHash, setKeyHash)
            val applyReuse = r0.g_2.h
            androidx.compose.runtime.j.s(composerImpl, applyReuse)
            val setModifier = r0.g_2.d
            androidx.compose.runtime.j.w(setModifier, composerImpl, boxModifier)

            // pageCount is also the divisor BannerPageContent uses, and -1050021942 is a fixed key
            // passed to S.o_2.c with that content.
            val pageContent = S.o_2.c(-1050021942, BannerPageContent(pageCount, bannerList), composerImpl)
            p4.a_2.b(
                pagerState, fillMaxSize, null, null, 0.0F, null, null, false, null, null, null,
                pageContent, composerImpl, 48,
            )

            // 指示器在 Banner 容器内部，底部居中
            if (pageCount > 1) {
                // Each branch opens a c0 group with its own key. The single-page branch ends it at
                // once with p(false), and the indicator branch ends with f_2.x after the loop.
                composerImpl.c0(841853592)
                val base = androidx.compose.ui.q.b
                val paddedRow = androidx.compose.foundation.layout.d_2.C(
                    J0_2.d(base, 1.0F), 0.0F, 0.0F, 0.0F, 10f, 7,
                )
                val rowModifier = androidx.compose.foundation.layout.v_2.a.a(paddedRow, androidx.compose.ui.d_2.h)
                val rowPolicy: F0_2 = D0_2.a(
                    androidx.compose.foundation.layout.j.e,
                    androidx.compose.ui.d_2.j,
                    composerImpl,
                    6,
                )
                val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val rowLocalMap: w0_2 = composerImpl.l()
                val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                composerImpl.g0()
                if (composerImpl.S_3) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.q0()
                }
                androidx.compose.runtime.j.w(setMeasurePolicy, composerImpl, rowPolicy)
                androidx.compose.runtime.j.w(setLocalMap, composerImpl, rowLocalMap)
                // The row node repeats the box setup but reuses nodeFactory and the box's setter
                // values, sending the key hash and reuse step through u1.a_2.c.
                u1.a_2.c(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyReuse)
                androidx.compose.runtime.j.w(setModifier, composerImpl, rowMaterialized)
                composerImpl.c0(-2017307390)
                for (idx in 0 until pageCount) {
                    // For pageCount 3 and a read value of 7, 7 % 3 = 1. The second bar is then 18f
                    // wide at full colour, and the others are 6f wide at 0.35 alpha. All bars are
                    // 3f high with 2f rounding and spacing.
                    val isSelected = pagerState.d.b.l() % pageCount == idx
                    val spacing = 2f
                    androidx.compose.foundation.layout.q.a(
                        androidx.compose.foundation.k.e(
                            J0_2.f(
                                J0_2.n(
                                    androidx.compose.foundation.layout.d_2.A(base, spacing, 0.0F, 2),
                                    if (isSelected) 18f else 6f,
                                ),
                                3f,
                            ),
                            if (isSelected) c0.r_2.c else c0.r_2.c(0.35F, c0.r_2.c),
                            A.f_2.a(spacing),
                        ),
                        composerImpl,
                        0,
                    )
                }
                androidx.compose.animation.f_2.x(composerImpl, false, true, false)
            } else {
                composerImpl.c0(328531127)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        } else {
            composerImpl.W()
        }
        return Unit
    }
}
