/*
 * Implements a single two-argument callable whose behaviour is fixed at construction by an integer
 * kind, so one class can stand in for many small lambdas that each capture one value in target.
 * Calling invoke switches on kind and casts target and the arguments to the types that branch
 * expects. It then either computes a value, such as a rectangle test, a saved state or a packed
 * offset, or runs a side effect such as a screen-rendering call. Whoever constructs the object
 * must pair each kind with a target of the matching type.
 */
package app.ui.lambda

import android.graphics.RectF
import androidx.compose.foundation.layout.W_2
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.o_2
import androidx.compose.runtime.r0_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.snapshots.m_2
import androidx.compose.runtime.snapshots.s_2
import app.compose.wrapper.ComposableContent
import app.coroutines.OrderDetailsScreen
import app.coroutines.listOfSets
import app.coroutines.listOfSingle
import app.coroutines.renderSections
import app.dispatch.DispatchingLambda2
import app.function.Lambda0
import app.function.Lambda1
import app.function.Lambda2
import app.graphics.toGeometryRect
import app.snapshot.SnapshotSaver
import app.snapshot.SnapshotSaverScope
import app.unit.Direction
import app.unit.PackedOffset
import app.unit.PackedSize
import com.galnolio.core.ui.theme.ThemeManager
import com.galnolio.core.ui.theme.renderDynamicThemeContent
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CDKeySellItem
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.ui.page.buy.BuyScreen
import com.peldeto.stm.ui.page.home.JewelryListScreen
import com.peldeto.stm.ui.page.home.SearchBar
import com.peldeto.stm.ui.page.home.jewelryBuyDetailsScreen
import com.peldeto.stm.ui.page.home.jewelryBuyScreen
import com.peldeto.stm.ui.page.home.searchScreen
import com.peldeto.stm.ui.page.home.sellItemCard
import com.peldeto.stm.ui.page.key.CDKeyBuyPreviewScreen
import com.peldeto.stm.ui.page.key.CDKeyListScreen
import com.peldeto.stm.ui.page.key.CDKeyPushScreen
import com.peldeto.stm.ui.page.key.CDKeySellListScreen
import com.peldeto.stm.ui.page.key.ProductDetailContent
import com.peldeto.stm.ui.page.key.ProductItemCard
import com.peldeto.stm.ui.page.key.SellItemCard
import com.peldeto.stm.ui.page.login.InputCodeScreen
import com.peldeto.stm.ui.page.splash.SplashScreen
import com.peldeto.stm.ui.page.store.JewelryDetailContent
import com.peldeto.stm.ui.page.store.JewelryPushEditScreen
import com.peldeto.stm.ui.page.store.PaymentResultsScreen
import com.peldeto.stm.viewmodel.splash.SplashViewModel
import routes.BuyItemKey
import routes.CategoryRoute
import routes.CDKeyItemHolder
import routes.CDKeyProductHolder
import routes.CDKeyPushRoute
import routes.FormRoute
import routes.InputCodeKey
import routes.JewelryBuyDetailsRoute
import routes.JewelryPushEditRoute
import routes.OrderDetailsRoute
import routes.PaymentResultRoute
import routes.ProductDetailRoute
import routes.CDKeyListRoute
import routes.SearchRoute
import routes.StoreEditRoute

/** Two-argument lambda whose body is selected by [kind]; [target] is the captured value. */
class DispatchingLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda2 {

    /** The second argument is accepted but not used. */
    @Suppress("UNUSED_PARAMETER")
    constructor(target: Any, unused: Int, kind: Int) : this(target, kind)

    /**
     * A target or argument of the wrong type for the chosen kind fails with ClassCastException at
     * its cast, not at construction. Kinds 9 and above ignore p2 and return Unit. Any kind above
     * 28, or any negative kind, falls to the final branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Both rectangles are converted first. Predicate kind 0 asks whether they overlap, and any
        // other predicate kind asks whether the second contains the centre of the first.
        0 -> run { val predicate = target as RectPredicate; val first = toGeometryRect(p1 as RectF); val second = toGeometryRect(p2 as RectF); when (predicate.kind) { 0 -> first.overlaps(second); else -> second.contains(first.center()) } }
        // A state of any other type is rejected with IllegalArgumentException before the saver
        // runs. A null saved result yields null. A non-null result is rewrapped with the mutation
        // policy taken from the original state's e().
        1 -> run { val saver = target as SnapshotSaver<Any?, Any>; val scope = p1 as SnapshotSaverScope; val state = p2; if (state !is m_2<*>) throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()"); val saved = saver.save(scope, state.value); if (saved != null) r0_2(saved, state.e() as SnapshotMutationPolicy<Any?>) else null }
        // The condition parses as (changed and 3) != 2, because the infix and binds tighter than
        // !=. For changed = 2 it is false, and for changed = 3 it is true. When T returns false,
        // W() runs instead of the content.
        2 -> run { val content = target as ComposableContent; val composer = p1 as t_2; val changed = p2 as Int; if (composer.T(changed and 1, changed and 3 != 2)) content.invoke(W_2.a, composer, 6) else composer.W(); Unit }
        // Only the low 32 bits of the packed size are passed on. The int result is masked after
        // widening, so the upper half of the offset is zero. A result of -5 packs to
        // 0x00000000FFFFFFFB, not a sign-extended long.
        3 -> run { val alignment = target as androidx.compose.ui.j; val size = p1 as PackedSize; PackedOffset(alignment.a(0, (size.packedValue and 0xffffffffL).toInt()).toLong() and 0xffffffffL or (0L shl 32)) }
        // Unlike kind 3, the whole packed size and the direction are passed through, and the
        // returned long becomes the offset unchanged.
        4 -> run { val alignment = target as androidx.compose.ui.k; val size = p1 as PackedSize; val direction = p2 as Direction; PackedOffset(alignment.a(0L, size.packedValue, direction)) }
        // The factory's result is cast, so a factory returning another type fails here rather than
        // later.
        5 -> run { val factory = target as Lambda1; factory.invoke(p1 as androidx.compose.foundation.lazy.grid.l_2) as androidx.compose.foundation.lazy.grid.c_2 }
        // a() is called on the change before the delta is stored, so ref.b always holds the delta
        // from the most recent call.
        6 -> run { val ref = target as kotlin.jvm.internal.A_2; val change = p1 as androidx.compose.ui.input.pointer.v_2; val delta = p2 as Float; change.a(); ref.b = delta; Unit }
        7 -> run {
            val observer = target as s_2
            val changes = p1 as Set<*>
            // pending is shared with other callers and holds either nothing, one set, or a list of
            // sets.
            val pending = observer.b
            // Merge the applied set into the pending changes without locking.
            while (true) {
                val current = pending.get()
                val updated: Any? = when (current) {
                    // The first notification is stored as the set itself, and a second is combined
                    // with it through listOfSets. Later ones are appended to the list.
                    null -> changes
                    is Set<*> -> listOfSets(current, changes)
                    is List<*> -> current + listOfSingle(changes)
                    else -> androidx.compose.runtime.u_2.b("Unexpected notification")
                }
                // compareAndSet is retried only while pending still holds the value read before
                // the merge. If another thread replaced it, the outer loop rereads it and rebuilds
                // the merged value, so no set is dropped.
                do {
                    if (pending.compareAndSet(current, updated)) {
                        // The follow-up call happens only after the merge is published, and only
                        // when observer.b() returns true.
                        if (observer.b()) observer.a.invoke(DispatchingLambda2(observer, 14))
                        return@run Unit
                    }
                } while (pending.get() === current)
            }
        }
        // This is the only rendering branch that uses p2, passing it on as an Int, and it returns
        // the call's result.
        8 -> run { val themeManager = target as ThemeManager; themeManager.renderDynamicThemeContent(p1 as o_2, p2 as Int) }
        // From here on every branch has the same shape. The captured value is cast to the screen's
        // argument type, p1 is passed through, and the result of j.z(1) is the last argument.
        9 -> run { val key = target as BuyItemKey; BuyScreen(key, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        10 -> run { val onClick = target as Lambda0; SearchBar(onClick, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        11 -> run { val route = target as JewelryBuyDetailsRoute; jewelryBuyDetailsScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        12 -> run { val item = target as SellItemInfoVO; sellItemCard(item, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        13 -> run { val route = target as FormRoute; jewelryBuyScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        14 -> run { val route = target as CategoryRoute; JewelryListScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        15 -> run { val route = target as SearchRoute; searchScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        16 -> run { val route = target as ProductDetailRoute; ProductDetailContent(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        17 -> run { val item = target as CDKeyProductItem; ProductItemCard(item, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        18 -> run { val holder = target as CDKeyProductHolder; CDKeyBuyPreviewScreen(holder, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        19 -> run { val route = target as CDKeyListRoute; CDKeyListScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        20 -> run { val route = target as CDKeyPushRoute; CDKeyPushScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        21 -> run { val holder = target as CDKeyItemHolder; CDKeySellListScreen(holder, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        22 -> run { val item = target as CDKeySellItem; SellItemCard(item, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        23 -> run { val route = target as InputCodeKey; InputCodeScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        // Kinds 24 and 25 capture the same route type but call different functions. Swapping these
        // two kinds therefore changes what runs without any cast failure.
        24 -> run { val state = target as OrderDetailsRoute; renderSections(state, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        25 -> run { val route = target as OrderDetailsRoute; OrderDetailsScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        26 -> run { val viewModel = target as SplashViewModel; SplashScreen(viewModel, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        27 -> run { val route = target as StoreEditRoute; JewelryDetailContent(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        // This is the last explicitly matched kind. Any other value reaches the final branch,
        // which expects a PaymentResultRoute target.
        28 -> run { val route = target as JewelryPushEditRoute; JewelryPushEditScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
        else -> run { val route = target as PaymentResultRoute; PaymentResultsScreen(route, p1 as o_2, androidx.compose.runtime.j.z(1)); Unit }
    }
}
