/*
 * Packs many unrelated two-argument callbacks into one class: the int b picks a branch in invoke,
 * and c and d are the two values captured for it. Most branches take arg1 as a composer and arg2
 * as an int, then call a composable with the captures. Branches 1, 3 and 5 take a measure receiver
 * and packed constraints, 12 switches on the type of a value with an int index, 19 takes a pointer
 * change, and 26 takes a Unit and a CoroutineContext element. Branch 1 wraps its content in a new
 * kind 2 instance, so those two branches work as a pair.
 */
package androidx.compose.foundation

import android.graphics.drawable.Drawable
import androidx.compose.material3.g2_2
import androidx.compose.material3.n1_2
import androidx.compose.runtime.M0_2
import androidx.compose.runtime.P0_2
import androidx.compose.runtime.V0_2
import androidx.compose.runtime.g1_2
import com.galnolio.core.navigation.AppNav3HostKt
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.GlobalUiKt
import com.galnolio.core.ui.components.textfield.TextFieldExamplesKt
import com.galnolio.core.ui.components.textfield.TextFieldsKt
import com.galnolio.core.ui.theme.ThemePreferences
import com.galnolio.core.ui.theme.ThemeUsageExampleKt
import com.peldeto.stm.ui.page.buy.BuyConfirmCallback
import com.peldeto.stm.ui.page.buy.DialogHandleCallback
import com.peldeto.stm.ui.page.home.HomePageKt
import com.peldeto.stm.ui.page.order.buy.BuyInputDialogKt
import com.peldeto.stm.ui.page.person.PersonDialogsKt
import com.peldeto.stm.ui.page.person.PersonPageKt
import com.peldeto.stm.ui.page.store.StoreConfirmCallback
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.home.HomeViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext

/** Runs the lambda body selected by [b] with the two captured values [c] and [d]. */
class v_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : R6.p_2<Any?, Any?, Any?> {

    /**
     * Each branch casts c, d and its arguments to fixed types, so an instance built with the wrong
     * captures for its kind fails with ClassCastException. The casts whose results go unused still
     * run, so they fail at the start of the branch. Any b below 0 or above 26 reaches the else
     * branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (this.b) {
            0 -> {
                (this.c as androidx.compose.ui.t_2)
                (this.d as R6.l_2<androidx.compose.ui.draw.u_2, Unit>)
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                // This branch ignores arg2 and passes j.z(1) on instead, as branches 8, 10, 11,
                // 18, 20 to 23 and the else branch also do; branches 9 and 25 pass j.z(49).
                k.a(this.c, this.d, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            1 -> {
                (this.c as androidx.compose.ui.layout.S_2)
                (this.d as S.i_2)
                val measure = arg1 as androidx.compose.ui.layout.u0_2
                val constraints = arg2 as L0.a_2
                val scope = androidx.compose.foundation.layout.y_2(measure, constraints.a)
                // The y_2 scope is built from the measure receiver and the raw packed constraints,
                // then captured by a nested kind 2 v_2, so the content lambda d receives that
                // scope when branch 2 runs it. This branch returns what measure_3p2s80s returns,
                // not Unit.
                val measurable = measure.G(Unit, S.i_2(v_2(2, this.d, scope), -431986394, true))
                this.c.measure_3p2s80s(measure, measurable, constraints.a)
            }
            2 -> {
                (this.c as S.i_2)
                (this.d as androidx.compose.foundation.layout.y_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                val i = arg2 as Int
                // Example: i = 2 gives changed false and flags 0, i = 3 gives changed true and
                // flags 1, and i = 0 gives changed true and flags 0. The content runs only when T
                // returns true for these; otherwise W is called. Branches 4, 6, 7, 17 and 24 use
                // the same guard.
                val changed = (i and 3) != 2
                val flags = i and 1
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags, changed)) {
                    this.c.invoke(this.d, composerImpl, 0)
                } else {
                    composerImpl.W()
                }
                Unit
            }
            3 -> {
                (this.c as androidx.compose.foundation.lazy.grid.b_2)
                (this.d as androidx.compose.foundation.layout.g_2)
                val density = arg1 as L0.c_2
                val constraints = arg2 as L0.a_2
                // When the value h reads from the packed constraints equals Integer.MAX_VALUE, the
                // message is passed to x.b_2.a before any sizing.
                if (L0.a_2.h(constraints.a) == Integer.MAX_VALUE) {
                    x.b_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = L0.a_2.h(constraints.a)
                val spacing = density.roundToPx_0680j_4(this.d.a())
                val count = (this.c as androidx.compose.foundation.lazy.grid.a_2).a
                // The gaps take (count - 1) * spacing and the rest is split evenly, with the first
                // remainder columns one pixel wider. Example: width 100, spacing 4 and count 3
                // give available 92, baseSize 30 and remainder 2, so sizes are [31, 31, 30], which
                // sum back to 92. A count of 0 makes the integer division throw
                // ArithmeticException.
                val available = width - (count - 1) * spacing
                val baseSize = available / count
                val remainder = available % count
                val sizes = (0 until count).map { index -> baseSize + if (index < remainder) 1 else 0 }.toIntArray()
                // positions is a zero-filled array as long as sizes and goes with Ltr to d.c; the
                // t_2 built from both arrays is this branch's result.
                val positions = IntArray(sizes.size)
                this.d.c(density, width, sizes, L0.n_2.Ltr, positions)
                androidx.compose.foundation.lazy.grid.t_2(sizes, positions)
            }
            4 -> {
                (this.c as androidx.compose.foundation.lazy.layout.B_2)
                (this.d as androidx.compose.foundation.lazy.layout.A_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                val i = arg2 as Int
                val changed = (i and 3) != 2
                val flags = i and 1
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags, changed)) {
                    val itemProvider = this.c.b.invoke() as androidx.compose.foundation.lazy.layout.C_2
                    var index = this.d.c
                    val key = this.d.a
                    // The cached index is stale when the item moved; look it up again by key.
                    if (index >= itemProvider.a() || itemProvider.b(index) != key) {
                        // Example: a cached index of 5 while the provider reports 3 items fails
                        // the bound check. If d(key) then returns 1, the holder's c becomes 1 and
                        // the next run passes the check directly. A -1 result leaves the cached
                        // index as it was and emits no item content.
                        index = itemProvider.d(key)
                        if (index != -1) {
                            this.d.c = index
                        }
                    }
                    if (index != -1) {
                        // Both outcomes call c0, each with its own integer key, and both are
                        // followed by the single p(false) below.
                        composerImpl.c0(-1664741271)
                        androidx.compose.foundation.lazy.layout.m_2.g(itemProvider, this.c.a, index, this.d.a, composerImpl, 0)
                    } else {
                        composerImpl.c0(-1668376610)
                    }
                    composerImpl.p(false)
                    val holderChanged = composerImpl.h(this.d)
                    var effect = composerImpl.Q()
                    // The n_2 built for holder d is stored through n0 and reused until h(d)
                    // reports a change or Q returns the n_2.a value. It is then passed to L_2.a
                    // with the item key.
                    if (holderChanged || effect === androidx.compose.runtime.n_2.a) {
                        effect = androidx.compose.foundation.lazy.layout.n_2(this.d, 1)
                        composerImpl.n0(effect)
                    }
                    androidx.compose.runtime.L_2.a(key, effect as R6.l_2<Any?, Any?>, composerImpl)
                } else {
                    composerImpl.W()
                }
                Unit
            }
            5 -> {
                (this.c as androidx.compose.foundation.lazy.layout.B_2)
                (this.d as androidx.compose.foundation.lazy.layout.G)
                val measure = arg1 as androidx.compose.ui.layout.u0_2
                val constraints = arg2 as L0.a_2
                // The measure receiver and c are wrapped in an H and passed with the packed
                // constraints to d.a, whose result is returned.
                this.d.a(androidx.compose.foundation.lazy.layout.H(this.c, measure), constraints.a)
            }
            6 -> {
                (this.c as S.i_2)
                (this.d as androidx.compose.foundation.lazy.layout.c0_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                val i = arg2 as Int
                val changed = (i and 3) != 2
                val flags = i and 1
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags, changed)) {
                    this.c.invoke(this.d, composerImpl, 0)
                } else {
                    composerImpl.W()
                }
                Unit
            }
            7 -> {
                (this.c as androidx.compose.foundation.text.contextmenu.provider.e_2)
                (this.d as D.g_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                val i = arg2 as Int
                val changed = (i and 3) != 2
                val flags = i and 1
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags, changed)) {
                    val providerChanged = composerImpl.f(this.c)
                    var reference = composerImpl.Q()
                    // The reference is rebuilt only when f reports that c changed or Q returns the
                    // n_2.a value. It wraps a property reference to e_2's data() getter, passed
                    // through j.i. Its value is read on every run, so s_2.a is given the current
                    // data without rebuilding the reference.
                    if (providerChanged || reference === androidx.compose.runtime.n_2.a) {
                        reference = androidx.compose.runtime.j.i(a0.i_2(0, this.c, androidx.compose.foundation.text.contextmenu.provider.e_2::class.java, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 1))
                        composerImpl.n0(reference)
                    }
                    androidx.compose.foundation.text.contextmenu.internal.s_2.a(this.d, (reference as g1_2<*>).value as D.c_2, composerImpl, 0)
                } else {
                    composerImpl.W()
                }
                Unit
            }
            8 -> {
                (this.c as D.g_2)
                (this.d as D.c_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                androidx.compose.foundation.text.contextmenu.internal.s_2.a(this.c, this.d, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            9 -> {
                (this.c as androidx.compose.foundation.text.contextmenu.internal.y_2)
                (this.d as Drawable)
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                this.c.a(this.d, composer, androidx.compose.runtime.j.z(49))
                Unit
            }
            10 -> {
                (this.c as androidx.compose.material3.Z_2)
                (this.d as n1_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                this.c.a(this.d, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            11 -> {
                (this.c as androidx.compose.material3.e0_2)
                (this.d as g2_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                this.c.a(this.d, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            12 -> {
                val compositionContext = this.c as S.p_2
                val root = this.d as V0_2
                val invalidationIndex = arg1 as Int
                // The P0_2 test comes before the M0_2 and D0_2 tests, so a value that is also one
                // of those is skipped. M0_2 and D0_2 values first go with root and the int index
                // to j.v. M0_2 values then go to the context's e, and D0_2 values have d() called.
                // Values of any other type are ignored.
                when (val value = arg2) {
                    is androidx.compose.runtime.k -> compositionContext.f.b(value)
                    !is P0_2 -> {
                        when (value) {
                            is M0_2 -> {
                                androidx.compose.runtime.j.v(root, invalidationIndex, value)
                                compositionContext.e(value)
                            }
                            is androidx.compose.runtime.D0_2 -> {
                                androidx.compose.runtime.j.v(root, invalidationIndex, value)
                                value.d()
                            }
                        }
                    }
                }
                Unit
            }
            // Branches 13 to 16 pass both captures and both arguments straight to one content
            // function and return its result.
            13 -> AppNav3HostKt.navHostContent(
                this.c as androidx.compose.runtime.snapshots.o_2<Any?>,
                this.d as R6.l_2<Any?, Unit>,
                arg1 as androidx.compose.runtime.o_2,
                arg2 as Int,
            )
            14 -> TextFieldExamplesKt.textFieldExampleContent(
                this.c as List<*>,
                this.d as androidx.compose.runtime.i0_2<String>,
                arg1 as androidx.compose.runtime.o_2,
                arg2 as Int,
            )
            15 -> TextFieldsKt.textFieldContent(
                this.c as String,
                this.d as A0.T_2,
                arg1 as androidx.compose.runtime.o_2,
                arg2 as Int,
            )
            16 -> ThemeUsageExampleKt.themeUsageExampleContent(
                this.c as ThemePreferences,
                this.d as androidx.compose.runtime.i0_2<Boolean>,
                arg1 as androidx.compose.runtime.o_2,
                arg2 as Int,
            )
            17 -> {
                (this.c as androidx.compose.runtime.i0_2<*>)
                (this.d as BuyViewModel)
                val composer = arg1 as androidx.compose.runtime.o_2
                val i = arg2 as Int
                val changed = (i and 3) != 2
                val flags = i and 1
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags, changed)) {
                    val dialogHandle = composerImpl.j(GlobalUiKt.getLocalDialogHandle()) as DialogHandle
                    val value = this.c.value as String
                    // The confirm callback is rebuilt when the state c, the view model d or the
                    // handle read from the local changes. The DialogHandleCallback depends on the
                    // handle alone, so a new view model leaves it as it is.
                    val capturesChanged = composerImpl.f(this.c) or composerImpl.h(this.d) or composerImpl.h(dialogHandle)
                    var buyRequest = composerImpl.Q()
                    val empty = androidx.compose.runtime.n_2.a
                    if (capturesChanged || buyRequest === empty) {
                        // Storing the callback through n0 lets later runs reuse the same instance
                        // while none of its three captures change.
                        buyRequest = BuyConfirmCallback(this.d, dialogHandle, this.c)
                        composerImpl.n0(buyRequest)
                    }
                    val onConfirm = buyRequest as R6.l_2<String, Unit>
                    val handleChanged = composerImpl.h(dialogHandle)
                    var dispatchHandler = composerImpl.Q()
                    if (handleChanged || dispatchHandler === empty) {
                        dispatchHandler = DialogHandleCallback(dialogHandle, 0)
                        composerImpl.n0(dispatchHandler)
                    }
                    // The dialog gets the String held in c, false, and the ints 0 and 2. Branch 24
                    // builds the same dialog, but with its own confirm callback type, true, the
                    // tag 21 and the ints 48 and 0.
                    BuyInputDialogKt.BuyInputDialog(value, false, onConfirm, dispatchHandler as R6.a_2<Unit>, composerImpl, 0, 2)
                } else {
                    composerImpl.W()
                }
                Unit
            }
            18 -> {
                (this.c as l6.p_2)
                (this.d as HomeViewModel)
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                HomePageKt.HomeContent(this.c, this.d, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            19 -> {
                (this.c as androidx.compose.ui.input.pointer.y_2)
                (this.d as R6.l_2<Float, Unit>)
                val change = arg1 as androidx.compose.ui.input.pointer.v_2
                (arg2 as b0.b_2)
                change.a()
                val sliderWidth = ((this.c as androidx.compose.ui.input.pointer.J).y shr 32).toInt()
                // A zero or negative width yields null, so d is never invoked and no division by
                // zero occurs.
                val safeSliderWidth = if (sliderWidth > 0.0f) sliderWidth else null
                if (safeSliderWidth != null) {
                    // The width is read from the high 32 bits as an integer, while the pointer x
                    // is read from change.c's high 32 bits as float bits. Example: a width of 300
                    // and an x of 150.0 give 0.5, which goes with bounds 0 and 1 to o6.a_2.f and
                    // then to d.
                    this.d.invoke(o6.a_2.f(Float.fromBits((change.c shr 32).toInt()) / safeSliderWidth, 0.0f, 1.0f))
                }
                Unit
            }
            20 -> {
                val menuTitle = this.c as String
                val onClick = this.d as R6.a_2<Unit>
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                PersonPageKt.MenuItem(menuTitle, onClick, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            21 -> {
                val navigateToBalance = this.c as R6.a_2<Unit>
                val navigateToOrder = this.d as R6.a_2<Unit>
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                PersonPageKt.QuickActions(navigateToBalance, navigateToOrder, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            22 -> {
                (this.d as R6.l_2<Int, Unit>)
                // The captures are stored swapped: c holds the dismiss lambda and d the Int
                // callback, matching the three-argument constructor. ChoiceDialog takes them in d,
                // c order.
                val onDismiss = this.c as R6.a_2<Unit>
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                PersonDialogsKt.ChoiceDialog(this.d, onDismiss, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            23 -> {
                val menuTitle = this.c as String
                val icon = this.d as String
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                PersonPageKt.InfoItem(menuTitle, icon, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
            24 -> {
                (this.c as androidx.compose.runtime.i0_2<*>)
                (this.d as StoreViewModel)
                val composer = arg1 as androidx.compose.runtime.o_2
                val i = arg2 as Int
                val changed = (i and 3) != 2
                val flags = i and 1
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(flags, changed)) {
                    val dialogHandle = composerImpl.j(GlobalUiKt.getLocalDialogHandle()) as DialogHandle
                    val value = this.c.value as String
                    val capturesChanged = composerImpl.f(this.c) or composerImpl.h(this.d) or composerImpl.h(dialogHandle)
                    var readFeedback = composerImpl.Q()
                    val empty = androidx.compose.runtime.n_2.a
                    if (capturesChanged || readFeedback === empty) {
                        readFeedback = StoreConfirmCallback(this.d, dialogHandle, this.c)
                        composerImpl.n0(readFeedback)
                    }
                    val onConfirm = readFeedback as R6.l_2<String, Unit>
                    val handleChanged = composerImpl.h(dialogHandle)
                    var dispatchHandler = composerImpl.Q()
                    if (handleChanged || dispatchHandler === empty) {
                        dispatchHandler = DialogHandleCallback(dialogHandle, 21)
                        composerImpl.n0(dispatchHandler)
                    }
                    BuyInputDialogKt.BuyInputDialog(value, true, onConfirm, dispatchHandler as R6.a_2<Unit>, composerImpl, 48, 0)
                } else {
                    composerImpl.W()
                }
                Unit
            }
            25 -> {
                (this.c as k6.d_2)
                (this.d as l6.b_2)
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                this.c.a(this.d, composer, androidx.compose.runtime.j.z(49))
                Unit
            }
            // CombinedContext.a receives the context array, the B_2 holder, arg1 as Unit and the
            // current element, and its return value is the branch's result.
            26 -> CombinedContext.a(
                this.c as Array<CoroutineContext>,
                this.d as kotlin.jvm.internal.B_2,
                arg1 as Unit,
                arg2 as CoroutineContext.Element,
            )
            else -> {
                (this.c as w.d_2)
                (this.d as w.c_2)
                // c must be a w.d_2 and d a w.c_2 for whatever kind reaches this branch.
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Int)
                this.c.a(this.d, composer, androidx.compose.runtime.j.z(1))
                Unit
            }
        }
    }

    // The trailing int only tells this overload apart; the kind is always 22.
    constructor(onChange: R6.l_2<Int, Unit>, onDismiss: R6.a_2<Unit>, marker: Int) : this(22, onDismiss, onChange)

    /**
     * Unlike the primary constructor, kind comes last here: first becomes c, second becomes d, and
     * marker is dropped. For example, v_2(title, onClick, 0, 20) builds a branch 20 instance that
     * calls MenuItem.
     */
    constructor(first: Any?, second: Any?, marker: Int, kind: Int) : this(kind, first, second)
}
