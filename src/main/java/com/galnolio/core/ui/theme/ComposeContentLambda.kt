/*
 * Dispatches one three-argument call to a composable body chosen by the fixed kind, treating p1 as
 * the scope or data item, p2 as the composer and p3 as the caller's changed flags. Kinds 0 to 17
 * forward to helper functions, 18 to 22 draw jewelry sections and CD key product cards, and 26 and
 * 27 draw order item cards with a ValueMapper callback. The rest test the flags with composer.T,
 * drawing text or the splash screen when the test passes and calling composer.W otherwise.
 */
package com.galnolio.core.ui.theme

import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Typography
import androidx.compose.material3.X2_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.r_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.ui.page.home.JewelrySection
import com.peldeto.stm.ui.page.key.CDKeyProductCard
import com.peldeto.stm.ui.page.order.cdkey.CDKeyOrderItemCard
import com.peldeto.stm.ui.page.order.cdkey.ValueMapper
import com.peldeto.stm.ui.page.splash.SplashScreen

/**
 * One instance always renders the same body, and the arguments passed in must have the types that
 * body casts to, or invoke throws ClassCastException.
 */
class ComposeContentLambda(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // In kinds 0 to 17, p1 must be C_2 for 0 and 10, LazyItemScope for 1, 2, 3 and 7, and
        // RowScope for the others.
        return when (kind) {
            0 -> cardContent(p1 as C_2, p2 as Composer, p3 as Int)
            1 -> primaryColors(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            2 -> secondaryColors(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            3 -> surfaceColors(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            4 -> primaryButton(p1 as RowScope, p2 as Composer, p3 as Int)
            5 -> {
                outlinedButton(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            6 -> {
                themeButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            7 -> lazyItemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            8 -> {
                buttonContentSmall(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            9 -> {
                buttonContentLarge(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            10 -> {
                cardColumnContent(p1 as C_2, p2 as Composer, p3 as Int)
            }

            11 -> {
                buttonTextContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            12 -> {
                emptyButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            13 -> {
                iconButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            14 -> {
                labelButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            15 -> {
                titleButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            16 -> {
                subtitleButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            17 -> {
                footerButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            }

            18 -> {
                // The item is copied with jewelryBtnTitle set to "BUY", leaving the caller's
                // object as it was, and p3 is ignored in favour of the constant flags 384 and 0.
                val p1copy = (p1 as JewelryInfoVO).copy(jewelryBtnTitle = "BUY")
                // Modifier.weight(1f) precondition
                require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                JewelrySection(p1copy, l0_2(1.0f.coerceAtMost(Float.MAX_VALUE), true), true, p2 as Composer, 384, 0)
                Unit
            }
            19 -> {
                // Kinds 19 and 20 run identical code: the item is drawn as passed, with false, and
                // the flags keep only the bits in 0xe, so changed 0x17 becomes 6.
                val item = p1 as JewelryInfoVO
                val changed = p3 as Int
                require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                JewelrySection(item, l0_2(1.0f.coerceAtMost(Float.MAX_VALUE), true), false, p2 as Composer, changed and 0xe, 4)
                Unit
            }
            20 -> {
                val item = p1 as JewelryInfoVO
                val changed = p3 as Int
                require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                JewelrySection(item, l0_2(1.0f.coerceAtMost(Float.MAX_VALUE), true), false, p2 as Composer, changed and 0xe, 4)
                Unit
            }
            // Like kind 18, this draws a copy, here with price set to "PUSH", and uses the
            // constant flags 48 and 4 instead of p3.
            21 -> { val p1copy = (p1 as CDKeyProductItem).copy(price = "PUSH"); CDKeyProductCard(p1copy, true, null, p2 as Composer, 48, 4); Unit }
            // Kind 22 draws the item as passed, with false, and forwards the caller's flags masked
            // with 0xe.
            22 -> { CDKeyProductCard(p1 as CDKeyProductItem, false, null, p2 as Composer, (p3 as Int) and 0xe, 6); Unit }
            23 -> {
                val composer = p2 as ComposerImpl
                // For changed 16, composer.T receives 0 and false, since 16 and 0x11 is 16; for
                // changed 17 it receives 1 and true.
                val changed = p3 as Int
                // Empty content: only skip the group when nothing changed
                if (!composer.T(changed and 1, (changed and 0x11) != 16)) {
                    composer.W()
                }
                Unit
            }

            24 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Kinds 24 and 25 each draw one centred fixed string; only 24 sets a color,
                    // and their flag values differ, 390 and 261114 against 6 and 261118.
                    X2_2.b("\u5173\u95ed", null, Color(4288256409L), 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0,
                        null, composer, 390, 0, 261114)
                } else {
                    composer.W()
                }
                Unit
            }
            25 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    X2_2.b("\u67e5\u770b\u8be6\u60c5", null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 261118)
                } else {
                    composer.W()
                }
                Unit
            }
            26 -> {
                val item = p1 as CdKeyOrderInfoVO
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // remembered callback, created once per composition slot
                var onAction = composer.Q()
                // Only when composer.Q yields the n_2.a object is a new ValueMapper(1) built and
                // passed to composer.n0; any other value is cast and used as the callback as it
                // is.
                if (onAction === n_2.a) {
                    onAction = ValueMapper(1)
                    composer.n0(onAction)
                }
                // The flags shift the caller's bits left by three, keep 0x70 and add 0x186:
                // changed 6 gives 48, which is still 0x30 after the mask, and then 0x1B6.
                CDKeyOrderItemCard(false, item, onAction as (Any?) -> Any?, composer, changed shl 3 and 0x70 or 0x186)
                Unit
            }
            27 -> {
                val item = p1 as CdKeyOrderInfoVO
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                var onAction = composer.Q()
                if (onAction === n_2.a) {
                    // Kind 27 differs from 26 only in building ValueMapper(16) and passing true as
                    // the card's first argument.
                    onAction = ValueMapper(16)
                    composer.n0(onAction)
                }
                CDKeyOrderItemCard(true, item, onAction as (Any?) -> Any?, composer, changed shl 3 and 0x70 or 0x186)
                Unit
            }
            28 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The style copies the g value of the Typography read through
                    // composer.j(l3_2.a), replacing only fontSize with 14 sp and fontWeight with
                    // r_2.f.
                    val style = (composer.j(l3_2.a) as Typography).g.copy(fontSize = 14.sp, fontWeight = r_2.f)
                    val color = Color(4287467669L)
                    X2_2.b("\u53d6\u6d88", J0_2.d(Modifier, 1.0f), color, 0L, null, 0L, TextAlign.Center, 0L,
                        0, false, 0, 0, style, composer, 438, 0, 130040)
                } else {
                    composer.W()
                }
                Unit
            }
            else -> {
                // Every kind outside 0 to 28, negative ones included, lands here.
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    SplashScreen(null, composer, 0)
                } else {
                    composer.W()
                }
                Unit
            }
        }
    }
}
