/*
 * Gathers several composable content blocks behind one three-argument function chosen by
 * lambdaIndex. Each block reads one shared MutableState, and the type it casts that state to
 * depends on the index: CDKeyProductItem, LoginUiState, B_2 or String. Indices 0 and 1 forward to
 * TextFieldExamplesKt. Index 2 emits tag chips, 3 and 5 emit button labels driven by loading and
 * countdown fields, 4 lays out a phone input with a placeholder and a clear icon, and every other
 * index lays out a store-name input with a placeholder. The composable blocks receive a receiver
 * or the inner text field as p1, the composer as p2 and a flags Int as p3; each conditional branch
 * opens a group with c0 and closes it with p(false), even when the branch is empty.
 */
package com.galnolio.core.ui.components.textfield

import A0.T_2
import E0.B_2
import androidx.compose.foundation.layout.D0_2
import androidx.compose.foundation.layout.G0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.material3.H1_2
import androidx.compose.material3.M_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.k3_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.MutableState
import c0.r_2
import com.galnolio.core.ui.components.CommonComponentsKt
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.viewmodel.login.LoginUiState

class TextFieldComposableLambda(@JvmField val state: MutableState<*>, @JvmField val lambdaIndex: Int) :
    (Any?, Any?, Any?) -> Any? {
    /**
     * Each cast of p1, p2 and p3 must match the caller's argument order for the chosen index;
     * otherwise a ClassCastException is thrown before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (lambdaIndex) {
            // Indices 0 and 1 pass the state together with the lazy d_2 receiver, the o_2 composer
            // and the Int flags straight to the named item builders.
            0 -> TextFieldExamplesKt.searchSectionItem(
                state,
                p1 as androidx.compose.foundation.lazy.d_2,
                p2 as androidx.compose.runtime.o_2,
                p3 as Int
            )
            1 -> TextFieldExamplesKt.multilineItem(
                state,
                p1 as androidx.compose.foundation.lazy.d_2,
                p2 as androidx.compose.runtime.o_2,
                p3 as Int
            )
            2 -> {
                val `$this$FlowRow` = p1 as W_2
                val `$composer` = p2 as androidx.compose.runtime.t_2
                val `$dirty` = p3 as Int
                // The body runs only when T returns true for bit 0 of $dirty and for the test that
                // the bits under 0x11 differ from 16; otherwise W is called. Example: $dirty 16
                // gives 0 and false, while 17 gives 1 and true.
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // A null gameTags list still opens and closes its own group, so both paths
                    // leave a group in place.
                    val gameTags = (state.value as CDKeyProductItem).gameTags
                    if (gameTags == null) {
                        `$composer`.c0(-34114548)
                        `$composer`.p(false)
                    } else {
                        `$composer`.c0(-34114547)
                        // One Text is emitted per tag in list order, and an empty list emits none.
                        // The background, shape and modifier are rebuilt inside the loop for every
                        // tag.
                        for (tag in gameTags) {
                            val tagBackground = c0.y_2.c(352321535)
                            val tagShape = A.f_2.a(2)
                            val tagModifier = androidx.compose.foundation.layout.d_2.z(
                                androidx.compose.foundation.k.e(androidx.compose.ui.q.b, tagBackground, tagShape),
                                4,
                                3
                            )
                            val tagStyle = T_2.a(
                                (`$composer`.j(l3_2.a) as k3_2).l, 0L, L3.a_2.n(10), null, null, 0L, null, 0L,
                                null, 16777213
                            )
                            // The text colour is the fixed value from c0.y_2.e, not a theme entry.
                            X2_2.b(
                                tag, tagModifier, c0.y_2.e(4294967295L), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                tagStyle, `$composer`, 384, 0, 131064
                            )
                        }
                        `$composer`.p(false)
                    }
                } else `$composer`.W()
                Unit
            }

            3 -> {
                val `$this$Button` = p1 as G0_2
                val `$composer` = p2 as androidx.compose.runtime.t_2
                val `$dirty` = p3 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // isLoading selects between the indicator plus progress label and the plain
                    // label, and each branch has its own group key.
                    if ((state.value as LoginUiState).isLoading) {
                        `$composer`.c0(584517627)
                        // Loading icon
                        val indicatorModifier = J0_2.k(androidx.compose.ui.q.b, 16)
                        val colorSchemeLocal = androidx.compose.material3.N_2.a
                        // The indicator and the label both take colour g from the M_2 read through
                        // N_2.a, so the two always share a colour.
                        H1_2.a(
                            indicatorModifier, (`$composer`.j(colorSchemeLocal) as M_2).g, 2, 0L, 0, 0.0f,
                            `$composer`, 390, 56
                        )
                        CommonComponentsKt.HSpacer__orJrPs(4, null, `$composer`, 6, 2)
                        X2_2.b(
                            "登录中...", null, (`$composer`.j(colorSchemeLocal) as M_2).g, 0L, null, 0L, K0.k(3),
                            0L, 0, false, 0, 0, null, `$composer`, 6, 0, 261114
                        )
                        `$composer`.p(false)
                    } else {
                        `$composer`.c0(584921619)
                        // The idle label uses r_2.c as its colour instead of the scheme entry used
                        // while loading.
                        X2_2.b(
                            "登录", null, r_2.c, 0L, null, 0L, K0.k(3), 0L, 0, false, 0, 0, null, `$composer`,
                            390, 0, 261114
                        )
                        `$composer`.p(false)
                    }
                } else `$composer`.W()
                Unit
            }

            4 -> {
                // p1 is the inner text field; it is invoked further down with the composer and
                // part of $dirty.
                val innerTextField = p1 as (Any?, Any?) -> Any?
                val `$composer` = p2 as androidx.compose.runtime.t_2
                var `$dirty` = p3 as Int
                // When bits 1–2 are still zero, 0x4 is added if h(innerTextField) is true and 0x2
                // if it is false. Example: incoming 0 with h true becomes 4, and 4 and 0x13 gives
                // 0, not 18, so the body runs.
                if ((`$dirty` and 0x6) == 0) {
                    `$dirty` = `$dirty` or if (`$composer`.h(innerTextField)) 0x4 else 0x2
                }
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 0x13) != 18)) {
                    val modifier = androidx.compose.ui.q.b
                    // Row holding the input area and the clear button
                    val rowModifier = J0_2.f(J0_2.d(modifier, 1.0f), 32)
                    val rowMeasurePolicy = D0_2.a(
                        androidx.compose.foundation.layout.j.a, androidx.compose.ui.d_2.k, `$composer`, 48
                    )
                    // The row node is built in a fixed order. First the key hash and local map are
                    // read and the modifier is materialized. After g0, a node is created from
                    // nodeFactory when S_3 is true, and q0 is called otherwise. Then the measure
                    // policy, locals, key hash, reconcile step and modifier are written.
                    val rowKeyHash = `$composer`.T.hashCode()
                    val rowLocalMap = `$composer`.l()
                    val rowMaterialized = androidx.compose.ui.a_2.c(`$composer`, rowModifier)
                    val nodeFactory = r0.g_2.b
                    `$composer`.g0()
                    if (`$composer`.S_3) {
                        `$composer`.k(nodeFactory)
                    } else {
                        `$composer`.q0()
                    }
                    val updateMeasurePolicy = r0.g_2.f
                    androidx.compose.runtime.j.w(updateMeasurePolicy, `$composer`, rowMeasurePolicy)
                    val updateLocalMap = r0.g_2.e
                    androidx.compose.runtime.j.w(updateLocalMap, `$composer`, rowLocalMap)
                    val updateKeyHash = r0.g_2.g
                    androidx.compose.runtime.j.m(`$composer`, rowKeyHash, updateKeyHash)
                    val reconcileNode = r0.g_2.h
                    androidx.compose.runtime.j.s(`$composer`, reconcileNode)
                    val updateModifier = r0.g_2.d
                    androidx.compose.runtime.j.w(updateModifier, `$composer`, rowMaterialized)
                    if (!(1.0f > 0.0)) {
                        y.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The inner box gets the weight built from 1.0f and true, and the placeholder
                    // and the inner text field are emitted into that box.
                    val weight = l0_2(1.0f, true)
                    val boxMeasurePolicy = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)
                    val boxKeyHash = `$composer`.T.hashCode()
                    val boxLocalMap = `$composer`.l()
                    val boxMaterialized = androidx.compose.ui.a_2.c(`$composer`, weight)
                    `$composer`.g0()
                    if (`$composer`.S_3) {
                        `$composer`.k(nodeFactory)
                    } else {
                        `$composer`.q0()
                    }
                    androidx.compose.runtime.j.w(updateMeasurePolicy, `$composer`, boxMeasurePolicy)
                    androidx.compose.runtime.j.w(updateLocalMap, `$composer`, boxLocalMap)
                    // For the box, key hash and reconcile are passed together to u1.a_2.c instead
                    // of the separate j.m and j.s calls used for the row.
                    u1.a_2.c(boxKeyHash, `$composer`, updateKeyHash, `$composer`, reconcileNode)
                    androidx.compose.runtime.j.w(updateModifier, `$composer`, boxMaterialized)

                    // Placeholder while the field is empty
                    if ((state.value as B_2).a.c.length == 0) {
                        `$composer`.c0(101268119)
                        val fontSize = L3.a_2.n(16)
                        val lineHeight = L3.a_2.n(20)
                        val placeholderColor = c0.y_2.e(4290822594L)
                        X2_2.b(
                            "输入你的手机号", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            T_2(placeholderColor, fontSize, null, 0L, 0, lineHeight, 16646140), `$composer`, 6, 0,
                            131070
                        )
                        `$composer`.p(false)
                    } else {
                        `$composer`.c0(101720750)
                        `$composer`.p(false)
                    }

                    // Only the bits under 0xe of $dirty go to innerTextField, and it is emitted
                    // after the placeholder in the same box. The p(true) that follows closes the
                    // box; the p(true) at the end of the branch closes the row.
                    innerTextField.invoke(`$composer`, `$dirty` and 0xe)
                    `$composer`.p(true)

                    // This test is the exact complement of the placeholder test, so exactly one of
                    // the placeholder and the clear icon is emitted.
                    if ((state.value as B_2).a.c.length > 0) {
                        `$composer`.c0(-1354506721)
                        val clearIcon = com.bumptech.glide.d_2.u(2131755056, `$composer`, 0)
                        val clearModifier = J0_2.k(modifier, 24)
                        // A new clear handler n_2(state, 15) is built and stored with n0 only when
                        // f(state) is true or Q() returns n_2.a; otherwise the value returned by
                        // Q() is reused.
                        val stateChanged = `$composer`.f(state)
                        var onClear = `$composer`.Q()
                        if (stateChanged || onClear === androidx.compose.runtime.n_2.a) {
                            onClear = androidx.compose.foundation.lazy.n_2(state, 15)
                            `$composer`.n0(onClear)
                        }
                        // The icon carries the content description "clear" and is made clickable
                        // through debouncedClickable wrapped around onClear.
                        androidx.compose.foundation.k.b(
                            clearIcon,
                            "clear",
                            CommonComponentsKt.`debouncedClickable$default`(
                                clearModifier, false, 0L, onClear as () -> Unit, 3, null
                            ),
                            null, null, 0.0f, null, `$composer`, 56, 120
                        )
                        `$composer`.p(false)
                    } else {
                        `$composer`.c0(-1353913784)
                        `$composer`.p(false)
                    }
                    `$composer`.p(true)
                } else `$composer`.W()
                Unit
            }

            5 -> {
                val `$this$Button` = p1 as G0_2
                val `$composer` = p2 as androidx.compose.runtime.t_2
                val `$dirty` = p3 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The label is chosen in priority order: sending first, then a countdown, then
                    // the idle label. Example: with sending false and timeCount 42, the text
                    // starts with 42.
                    if ((state.value as LoginUiState).isVerificationCodeSending) {
                        `$composer`.c0(959540183)
                        // Loading icon
                        val indicatorModifier = J0_2.k(androidx.compose.ui.q.b, 16)
                        val colorSchemeLocal = androidx.compose.material3.N_2.a
                        H1_2.a(
                            indicatorModifier, (`$composer`.j(colorSchemeLocal) as M_2).g, 2, 0L, 0, 0.0f,
                            `$composer`, 390, 56
                        )
                        CommonComponentsKt.HSpacer__orJrPs(4, null, `$composer`, 6, 2)
                        X2_2.b(
                            "获取中...", null, (`$composer`.j(colorSchemeLocal) as M_2).g, 0L, null, 0L, K0.k(3),
                            0L, 0, false, 0, 0, null, `$composer`, 6, 0, 261114
                        )
                        `$composer`.p(false)
                    } else if ((state.value as LoginUiState).timeCount != 60) {
                        `$composer`.c0(959995294)
                        X2_2.b(
                            "${(state.value as LoginUiState).timeCount}后重新获取", null,
                            (`$composer`.j(androidx.compose.material3.N_2.a) as M_2).g, 0L, null, 0L, K0.k(3), 0L,
                            0, false, 0, 0, null, `$composer`, 0, 0, 261114
                        )
                        `$composer`.p(false)
                    } else {
                        `$composer`.c0(2109182017)
                        X2_2.b(
                            "获取验证码", null, 0L, 0L, null, 0L, K0.k(3), 0L, 0, false, 0, 0, null, `$composer`,
                            6, 0, 261118
                        )
                        `$composer`.p(false)
                    }
                } else `$composer`.W()
                Unit
            }

            else -> {
                // This branch takes every other index. Here state must hold a plain String, unlike
                // the B_2 used by index 4.
                val innerTextField = p1 as (Any?, Any?) -> Any?
                val `$composer` = p2 as androidx.compose.runtime.t_2
                var `$dirty` = p3 as Int
                // The $dirty handling matches index 4: the 0x4 or 0x2 bit comes from
                // h(innerTextField), and the body runs only when T passes.
                if ((`$dirty` and 0x6) == 0) {
                    `$dirty` = `$dirty` or if (`$composer`.h(innerTextField)) 0x4 else 0x2
                }
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 0x13) != 18)) {
                    // The box uses J0_2.d with 1.0f and aligns with d_2.f. Its node setup follows
                    // the same order as index 4, with the r0.g_2 setters written inline.
                    val boxModifier = J0_2.d(androidx.compose.ui.q.b, 1.0f)
                    val boxMeasurePolicy = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.f, false)
                    val boxKeyHash = `$composer`.T.hashCode()
                    val boxLocalMap = `$composer`.l()
                    val boxMaterialized = androidx.compose.ui.a_2.c(`$composer`, boxModifier)
                    val nodeFactory = r0.g_2.b
                    `$composer`.g0()
                    if (`$composer`.S_3) {
                        `$composer`.k(nodeFactory)
                    } else {
                        `$composer`.q0()
                    }
                    androidx.compose.runtime.j.w(r0.g_2.f, `$composer`, boxMeasurePolicy)
                    androidx.compose.runtime.j.w(r0.g_2.e, `$composer`, boxLocalMap)
                    androidx.compose.runtime.j.m(`$composer`, boxKeyHash, r0.g_2.g)
                    androidx.compose.runtime.j.s(`$composer`, r0.g_2.h)
                    androidx.compose.runtime.j.w(r0.g_2.d, `$composer`, boxMaterialized)

                    // Placeholder while the field is empty
                    if ((state.value as String).length == 0) {
                        `$composer`.c0(-691047270)
                        val placeholderStyle = T_2.a(
                            (`$composer`.j(l3_2.a) as k3_2).g, 0L, L3.a_2.n(14),
                            androidx.compose.ui.text.font.r_2.f, null, 0L, null, 0L, null, 16777209
                        )
                        X2_2.b(
                            "输入店铺名称", null, c0.y_2.e(4290822594L), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            placeholderStyle, `$composer`, 390, 0, 131066
                        )
                        `$composer`.p(false)
                    } else {
                        `$composer`.c0(-690625422)
                        `$composer`.p(false)
                    }

                    // No explicit p(true) follows here. Instead, f_2.t receives the masked $dirty,
                    // innerTextField, the composer and true.
                    androidx.compose.animation.f_2.t(`$dirty` and 0xe, innerTextField, `$composer`, true)
                } else `$composer`.W()
                Unit
            }
        }
    }

}
