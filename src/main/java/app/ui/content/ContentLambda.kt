/*
 * Runs one of several callback bodies, chosen by kind, each reading its own meaning into capture0,
 * capture1 and p1 to p3 through unchecked casts. Branch 0 resolves a typeface from a style and
 * applies it as a span to a Spannable. Most other branches are composable bodies that first test a
 * flag word in p3 and call composer.W() when that test fails. Branch 2 builds and returns a
 * modifier, and branch 11 forwards to BufferedChannel.c. Several branches reuse values: a result
 * of composer.Q() equal to n_2.a triggers building a fresh value, which is then passed to
 * composer.n0.
 */
package app.ui.content

import A.e_2
import A0.J
import A0.T_2
import D0.b_2
import H0.c_2
import H0.d_2
import K2.i_2
import M2.g_2
import M2.h_2
import R6.q
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.text.D0_2
import androidx.compose.material3.M_2
import androidx.compose.material3.N_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.k3_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.L_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.input.pointer.H
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.S_2
import androidx.compose.ui.text.font.B_2
import androidx.compose.ui.text.font.k
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.text.font.r_2
import c0.y_2
import com.galnolio.core.ui.components.CommonComponentsKt
import com.galnolio.core.ui.components.textfield.TextFieldExamplesKt
import com.galnolio.core.ui.theme.AdaptiveDimensions
import com.galnolio.core.ui.theme.`ComposableSingletons$PracticalExampleKt`
import com.galnolio.core.ui.theme.ThemeUsageExampleKt
import com.peldeto.stm.ui.page.common.CommonLambda
import com.peldeto.stm.ui.page.home.CdKeyListKt
import com.peldeto.stm.ui.page.home.HomeItemListKt
import com.peldeto.stm.viewmodel.cdkey.CdKeyUiState
import com.peldeto.stm.viewmodel.home.HomeUiState
import effect.EffectLambda
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import nav.Destination

/** Holds several three-argument lambda bodies; [kind] selects which one runs. */
class ContentLambda(val kind: Int, val capture0: Any?, val capture1: Any?) : q {
    /**
     * The types of p1 to p3 depend on kind. Every branch casts with as, so a mismatched capture or
     * argument throws ClassCastException instead of producing null. Any kind outside 0 to 11,
     * negative ones included, runs the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // In branch 0, p1 is a style and p2 and p3 are the start and end offsets that the
                // span will cover.
                val spannable: Spannable =this.capture0 as Spannable
                val fontHolder: c_2 =this.capture1 as c_2
                val style: J =p1 as J
                val start: Int =p2 as Int
                val end: Int =p3 as Int
                val family: androidx.compose.ui.text.font.k =style.f
                // When style.c, style.d or style.e is null, the fallbacks r_2.e, 0 and 65535 are
                // used, so the resolver always receives four non-null values.
                val weight: r_2 =style.c ?: r_2.e
                val includeWeight: Int =style.d?.a ?: 0
                val includeStyle: Int =style.e?.a ?: 65535
                val fontFamilyResolver: d_2 =fontHolder.c as d_2

                val fontResolveResult: Any =(fontFamilyResolver.f as l_2).b(family, weight, includeWeight, includeStyle)
                val typefaceResult: Typeface
                // A B_2 result supplies its b field directly. Any other result is wrapped in i_2
                // together with the previous k_2, and the wrapper is stored back into k_2 before
                // its e field is read. The next call therefore chains onto this result.
                if (fontResolveResult is B_2) {
                    typefaceResult = fontResolveResult.b as Typeface
                } else {
                    val resolve =i_2(fontResolveResult, fontFamilyResolver.k_2)
                    fontFamilyResolver.k_2 =resolve
                    typefaceResult = resolve.e as Typeface
                }
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either boundary is not
                // covered by the span. Offsets outside the text, or an end before the start, make
                // setSpan throw.
                spannable.setSpan(b_2(typefaceResult, 1), start, end,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                return Unit
            }

            1 -> {
                val holder: h_2 =capture0 as h_2
                val entry: g_2 =capture1 as g_2

                val composer: t_2 = p2 as t_2
                val changedComposer: Int = p3 as Int
                // The composable branches share this test. Bit 1 of p3 is passed first, and
                // whether p3 and 17 differs from 16 is passed second. For example, p3 = 16 gives
                // (0, false), p3 = 17 gives (1, true) and p3 = 0 gives (0, true).
                val changed2: Int = changedComposer and 17
                val rebuilding: Int =changedComposer and 1
                if (composer.T(rebuilding, changed2!=16)) {
                    // The captured entry, the composer and 0 are handed to holder.b, so this
                    // branch only forwards its captures.
                    holder.b.invoke(entry, composer, 0)
                } else { composer.W() }

                return Unit
            }

            2 -> {
                val callback: R6.l_2 =this.capture0 as R6.l_2

                val interactionSource: m_2 =this.capture1 as m_2
                val modifier: androidx.compose.ui.t_2 =p1 as androidx.compose.ui.t_2
                val composer: t_2 =p2 as t_2
                p3 as Int

                // The c0 call here is matched by composer.p(false) just before the return, and
                // every Q/n0 step in this branch falls between the two.
                composer.c0(-102778667); var _result: Any? = composer.Q()

                // The first step yields a CoroutineScope from L_2.i on an EmptyCoroutineContext.
                // Later calls reuse that stored scope as long as Q does not return n_2.a.
                if (_result == n_2.a) {
                    val context: CoroutineContext =EmptyCoroutineContext
                    _result = L_2.i(context, composer)
                    composer.n0(_result)
                }
                val coroutineScope: CoroutineScope = _result as CoroutineScope

                _result= composer.Q()

                if (_result == n_2.a) {
                    // The value from j.o(null) is captured both by EffectLambda and by D0_2, so
                    // the effect and the pointer handler work on one shared i0_2.
                    _result = j.o(null)
                    composer.n0(_result)
                }
                val currentInteraction: i0_2 = _result as i0_2

                val interactions: i0_2 =j.u(callback, composer)

                val effectKey: Boolean =composer.f(interactionSource)

                _result =composer.Q()

                // The or operator on Boolean evaluates both sides, so
                // composer.f(interactionSource) runs even when nothing was stored yet.
                if (effectKey or (_result == n_2.a)
                ) {
                    _result =EffectLambda(18, currentInteraction, interactionSource)

                    composer.n0(_result)
                }

                // The EffectLambda, which is new or reused, is passed together with
                // interactionSource to L_2.a.
                L_2.a(interactionSource, _result as R6.l_2, composer)

                // Non-short-circuit or makes all three h and f calls run on every pass, whatever
                // the earlier ones return. A change to the scope, the source or interactions
                // rebuilds the handler.
                val handlerKey: Boolean =composer.h(coroutineScope) or composer.f(interactionSource) or composer.f(interactions)

                _result =composer.Q()

                if (handlerKey or (_result == n_2.a)) {
                    _result =D0_2(coroutineScope, currentInteraction, interactionSource, interactions)

                    composer.n0(_result)
                }

                val pointerInputHandler: PointerInputEventHandler =_result as PointerInputEventHandler

                // The returned modifier comes from H.a applied to q.b, interactionSource and the
                // handler built above.
                val then: androidx.compose.ui.t_2 =H.a(androidx.compose.ui.q.b, interactionSource, pointerInputHandler)

                composer.p(false)

                return then
            }

            3 -> {
                // Kinds 3 to 6 pass their captures and parameters unchanged to named content
                // functions. Their casts fix what the creator of each instance must capture.
                return TextFieldExamplesKt.titledSectionContent(this.capture0 as String, this.capture1 as R6.p_2, p1 as C_2, p2 as o_2, p3 as Int)
            }

            4 -> {
                return TextFieldExamplesKt.listItemContent(this.capture0 as List<*>, this.capture1 as i0_2, p1 as androidx.compose.foundation.lazy.d_2, p2 as o_2, p3 as Int)
            }

            5 -> {
                return `ComposableSingletons$PracticalExampleKt`.dimensionsRowContent(this.capture0 as AdaptiveDimensions, this.capture1 as List<*>, p1 as x0_2, p2 as o_2, p3 as Int)
            }

            6 -> {
                return ThemeUsageExampleKt.titledListContent(this.capture0 as String, this.capture1 as List<*>, p1 as C_2, p2 as o_2, p3 as Int)
            }

            7 -> {
                val destination: Destination =this.capture0 as Destination
                val state: g1_2 =this.capture1 as g1_2

                val itemScope: androidx.compose.foundation.lazy.d_2 =p1 as androidx.compose.foundation.lazy.d_2
                val composer: t_2 =p2 as t_2

                val paramChanged: Int =p3 as Int
                val flags1: Int =paramChanged and 17
                val shouldRecompose: Int =paramChanged and 1

                // The flag is true only when destination.route equals "KEY_PUSH" exactly, since
                // String.equals is case-sensitive. The keys come from the state value, which must
                // be a CdKeyUiState.
                if (composer.T(shouldRecompose, flags1!=16)) { CdKeyListKt.CdKeyList((state.getValue() as CdKeyUiState).cdKeys, destination.route.equals("KEY_PUSH"), composer, 0) } else { composer.W() }

                return Unit
            }

            8 -> {
                val item: Destination =this.capture0 as Destination
                val state: i0_2 =this.capture1 as i0_2

                val itemScope: androidx.compose.foundation.lazy.d_2 =p1 as androidx.compose.foundation.lazy.d_2
                val composer: t_2 =p2 as t_2

                val intFlags: Int =p3 as Int
                val flags: Int =intFlags and 17
                val shouldRecompose: Int =intFlags and 1

                if (composer.T(shouldRecompose, flags!=16)) {
                    // The flag is true for the routes "PUSH" or "BUY", and the route itself is
                    // passed on too. The items come from the HomeUiState held in state.
                    HomeItemListKt.HomeItemList((state.getValue() as HomeUiState).items, item.route.equals("PUSH") || item.route.equals("BUY"), item.route, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            9 -> {
                val labels: List<*> =this.capture0 as List<*>
                val updateState: R6.l_2 =this.capture1 as R6.l_2

                val scope: W_2 =p1 as W_2
                val composer: t_2 =p2 as t_2

                val changedComposer: Int =p3 as Int
                val tag: Int =changedComposer and 17
                val rebuilding: Int =changedComposer and 1

                if (composer.T(rebuilding, tag!=16)) {
                    // Each label produces one node and must be a String. An empty list emits
                    // nothing, though the T test still runs.
                    labels.forEachIndexed { _, label ->
                        val text: String =label as String
                        val shape: e_2 =A.f_2.a(14)

                        val modifier1: androidx.compose.ui.t_2 =
                        androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.k.e(
                        Z.h_2.b(androidx.compose.ui.q.b, shape), y_2.e(4294243572L), A.f_2.a(4)), 12, 6)

                        // The click lambda CommonLambda(updateState, text, 1) is rebuilt when
                        // updateState or text reports a change, or when nothing was stored yet. A
                        // different label therefore never reuses the previous label's lambda.
                        val changedTag: Boolean =composer.f(updateState) or composer.f(text)

                        var result: Any? =composer.Q()

                        if (changedTag or (result == n_2.a)) {
                            result =CommonLambda(updateState, text, 1)

                            composer.n0(result)
                        }

                        val clickable: androidx.compose.ui.t_2 =CommonComponentsKt.`debouncedClickable$default`(modifier1, false, 0L, result as R6.a_2, 3, null)

                        val rememberBoxMeasurePolicy: S_2 =androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)

                        val compositeKeyHash: Int =composer.T.hashCode()

                        val currentCompositionLocalMap: w0_2 = composer.l()

                        val nodeModifier: androidx.compose.ui.t_2 =androidx.compose.ui.a_2.c(composer, clickable)

                        val nodeFactory: r0.f_2 = r0.g_2.b

                        // composer.g0() opens a node that composer.p(true) closes at the end of
                        // the iteration. Each label therefore opens exactly one node and closes
                        // it.
                        composer.g0()

                        // composer.S_3 decides between k(nodeFactory) and q0(). The j.w, j.m and
                        // j.s calls then hand the measure policy, the local map, the key hash and
                        // the modifier to r0.g_2 members in this order.
                        if (composer.S_3) { composer.k(nodeFactory) }else{ composer.q0() }

                        j.w(r0.g_2.f, composer, rememberBoxMeasurePolicy)

                        j.w(r0.g_2.e, composer, currentCompositionLocalMap)

                        j.m(composer, compositeKeyHash, r0.g_2.g)

                        j.s(composer, r0.g_2.h)

                        j.w(r0.g_2.d, composer, nodeModifier)

                        val fontSize: Long = L3.a_2.n(12)

                        // The text style is a T_2 built from the a field of the M_2 read through
                        // composer.j(N_2.a), with the size from L3.a_2.n(12).
                        X2_2.b(text,
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, T_2((composer.j(N_2.a) as M_2).a, fontSize, null, 0L, 0, 0L, 16777212), composer, 0, 0, 131070)

                        composer.p(true)
                    }

                } else {
                    composer.W()
                }
                return Unit
            }

            10 -> {
                val placeholder: String =this.capture0 as String
                val state: g1_2 =this.capture1 as i0_2

                val innerField: R6.p_2 =p1 as R6.p_2
                val composer: t_2 =p2 as t_2
                val paramChanged: Int =p3 as Int

                // When p3 has neither bit 2 nor bit 4 set, one of them is added depending on
                // composer.h(innerField). For example, p3 = 0 with h true gives 4, then 4 and 19 =
                // 4 ≠ 18 passes true, and 4 and 14 = 4 goes to innerField. A p3 of 2 stays 2.
                val flags: Int =if ((paramChanged and 6) == 0) paramChanged or (if (composer.h(innerField)) 4 else 2) else  paramChanged

                val shouldRecompose: Int =flags and 19
                val intFlags: Int =flags and 1

                if (composer.T(intFlags, shouldRecompose!=18))
                {
                    // The placeholder is emitted only while the text length inside the E0.B_2
                    // state is 0. Each arm uses its own c0 constant, and each is closed by
                    // p(false).
                    if ((state.getValue() as E0.B_2).a.c.length == 0) { composer.c0(1513497794); val bodyLarge =T_2.a((composer.j(l3_2.a) as k3_2).k_2, 0L, L3.a_2.n(14), null, null, 0L, null, 0L, null, 16777213)

                        X2_2.b(placeholder,
                        null, y_2.e(4290822594L), 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyLarge, composer, 384, 0, 131066)

                        composer.p(false)
                    }else{ composer.c0(1513739687); composer.p(false) }

                    // innerField runs on both arms after the placeholder decision, so a visible
                    // placeholder is always emitted before the field.
                    innerField.invoke(composer, flags and 14)
                } else {
                    composer.W()
                }

                return Unit
            }

            11 -> {
                val onUndeliveredElement: R6.l_2 =capture0 as R6.l_2

                // Branch 11 never touches a composer. p1 must be a Throwable and p3 a
                // CoroutineContext, while p2 and capture1 pass through untyped.
                return BufferedChannel.c(onUndeliveredElement, capture1, p1 as Throwable, p2, p3 as CoroutineContext)
            }

            else -> {
                val content: R6.l_2 =this.capture0 as R6.l_2
                val params: w.c_2 =this.capture1 as w.c_2

                val scope: C_2 =p1 as C_2
                val composer: t_2 =p2 as t_2

                val requireViewModel: Int =p3 as Int
                val extracted: Int =requireViewModel and 17
                val rawItems: Int =requireViewModel and 1

                if (composer.T(rawItems, extracted!=16)) {
                    var item: Any? =composer.Q()

                    // The w.d_2 is built once and then reused across calls, as long as Q does not
                    // return n_2.a.
                    if (item == n_2.a) { item= w.d_2(); composer.n0(item) }

                    val item1: w.d_2 =item as w.d_2
                    // Because the stored w.d_2 is reused, clearing a before content fills it keeps
                    // entries from an earlier call from piling up in front of this call's entries.
                    item1.a.clear()

                    content.invoke(item1)
                    item1.a(params, composer, 0)
                } else {
                    composer.W()
                }

                return Unit
            }
        }
    }
}
