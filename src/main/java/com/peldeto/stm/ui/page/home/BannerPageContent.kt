/*
 * Renders one page of the banner carousel. The page index is wrapped onto bannerList, and a box is
 * emitted whose modifier clips the page and adds a debounced click. The banner image is drawn
 * first and a three-stop gradient is drawn over it. PagerIndicatorContent passes an instance of
 * this class as its page content, so the argument order is set by that caller, with the page index
 * second.
 */
package com.peldeto.stm.ui.page.home

import actions.ItemAction
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.K_2
import androidx.compose.foundation.pager.w_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w0_2
import androidx.compose.ui.layout.S_2
import c0.y_2
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.ImagesKt
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.BannerInfoVO

class BannerPageContent(
    val bannerCount: Int,
    val bannerList: List<BannerInfoVO>,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as w_2
        val pageIndex = p2 as Int
        val composer = p3 as Composer
        p4 as Int

        // Wraps the page index onto the list. With bannerCount 3, page 7 gives 7 % 3 = 1, the
        // second banner. A bannerCount of zero throws ArithmeticException here.
        val index = pageIndex % bannerCount
        val banner = bannerList[index]

        val fillMaxSize: K_2 = J0_2.c
        val clipped = Z.h_2.b(fillMaxSize, A.f_2.a(6))
        val composerImpl = composer as androidx.compose.runtime.t_2
        val bannerChanged = composerImpl.f(banner)
        var onClick = composerImpl.Q()
        // The click handler is kept in the composer. A new ItemAction(banner, 25) is built and
        // stored with n0 only when f reports a different banner or Q returns n_2.a; otherwise the
        // stored handler is reused.
        if (bannerChanged || onClick == androidx.compose.runtime.n_2.a) {
            onClick = ItemAction(banner, 25)
            composerImpl.n0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = clipped.debouncedClickable(onClick = onClick as () -> Unit)

        val boxPolicy: S_2 = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)
        val keyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap: w0_2 = composerImpl.l()
        val boxModifier = androidx.compose.ui.a_2.c(composerImpl, clickable)
        val nodeFactory = r0.g_2.b
        composerImpl.g0()
        if (composerImpl.S_3) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        androidx.compose.runtime.j.w(r0.g_2.f, composerImpl, boxPolicy)
        androidx.compose.runtime.j.w(r0.g_2.e, composerImpl, localMap)
        androidx.compose.runtime.j.m(composerImpl, keyHash, r0.g_2.g)
        androidx.compose.runtime.j.s(composerImpl, r0.g_2.h)
        androidx.compose.runtime.j.w(r0.g_2.d, composerImpl, boxModifier)

        // 底层：Banner 图片
        val bannerLocation = banner.bannerLocation
        // The second argument is bannerLocation, or bannerType when that is null. The image gets
        // the unclipped fillMaxSize modifier, while the clip and the click sit on the enclosing
        // box.
        ImagesKt.AppAsyncImageWithState_3bbRW2s(
            banner.pictureUrl,
            bannerLocation ?: banner.bannerType,
            fillMaxSize,
            null,
            androidx.compose.ui.layout.j.a,
            AppImageScaleMode.FillBounds,
            null,
            0.0F,
            0,
            false,
            false,
            null,
            null,
            null,
            null,
            composerImpl,
            221568,
            0,
            32712,
        )

        // 渐变遮罩
        val colors = arrayOf(
            c0.r_2(y_2.e(2566914048L)),
            c0.r_2(y_2.c(1426063360)),
            c0.r_2(y_2.c(570425344)),
        )
        // Emitted after the image with the same fillMaxSize modifier, so the gradient covers the
        // whole page on top of it.
        androidx.compose.foundation.layout.q.a(
            androidx.compose.foundation.k.d(fillMaxSize, W1.h_2.o(U3.f_2.B(colors))),
            composerImpl,
            6,
        )
        composerImpl.p(true)
        return Unit
    }
}
