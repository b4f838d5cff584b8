/*
 * Routes one navigation key to one screen composable, chosen by a fixed index given at
 * construction. ActionLambda implements Function3 so it can be passed where an untyped
 * three-argument lambda is expected. invoke casts the first argument to NavKey, the second to o_2
 * and the third to Int, then dispatches on index to one private helper. Every helper passes t_2.T
 * the low bit of the flags and a test on the bits under mask 0x11, and by its result either draws
 * its screen or calls W. The screen is always fed the constructor's arg, cast to the route type
 * that screen expects, not the key given to invoke.
 */
package app.compose.page

import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import app.coroutines.detailSections
import routes.BuyItemKey
import routes.CDKeyListRoute
import routes.ScreenKey
import routes.CDKeyItemHolder
import routes.CDKeyProductHolder
import routes.CDKeyPushRoute
import routes.CategoryRoute
import routes.FormRoute
import routes.JewelryBuyDetailsRoute
import routes.InputCodeKey
import routes.JewelryDetailRoute
import routes.JewelryPushEditRoute
import com.peldeto.stm.ui.page.AppRouteKey as NavKey
import routes.OrderDetailsRoute
import routes.PaymentResultRoute
import routes.ProductDetailRoute
import routes.SearchRoute
import routes.StoreEditRoute
import routes.TradeRoute
import routes.WebPageKey
import routes.WithdrawRoute
import com.peldeto.stm.ui.page.web.X5WebScreen
import com.peldeto.stm.ui.page.home.searchScreen
import com.peldeto.stm.ui.page.home.JewelryListScreen
import com.peldeto.stm.ui.page.home.jewelryBuyDetailsScreen
import com.peldeto.stm.ui.page.home.jewelryBuyScreen
import com.peldeto.stm.ui.page.home.JewelryBuyListScreen
import com.peldeto.stm.ui.page.key.ProductDetailContent
import com.peldeto.stm.ui.page.key.CDKeyListScreen
import com.peldeto.stm.ui.page.login.InputCodeScreen
import com.peldeto.stm.ui.page.store.StoreEditScreen
import com.peldeto.stm.ui.page.store.StorePushSelectScreen
import com.peldeto.stm.ui.page.store.JewelryDetailContent
import com.peldeto.stm.ui.page.store.JewelryPushEditScreen
import com.peldeto.stm.ui.page.store.PaymentResultsScreen
import com.peldeto.stm.ui.page.buy.BuyingDetailsScreen
import com.peldeto.stm.ui.page.person.WithdrawScreen

/**
 * arg must be an instance of the type that index's branch casts to: index 6 needs a CategoryRoute,
 * index 12 a PaymentResultRoute, and so on. A mismatch is not caught at construction and only
 * shows up as a cast failure when invoke runs.
 */
class ActionLambda(
    val arg: NavKey,
    val index: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * All three casts run before any branch, so a first argument that is not a NavKey, a second
     * that is not an o_2, or a null or non-Int third fails here. This happens even though the
     * screens are drawn from arg rather than from this key.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val key = p1 as NavKey
        val composer = p2 as o_2
        val changed = p3 as Int
        // Indexes 0 to 20 each map to one screen. Any other value, negatives included, falls
        // through to the CDKey list branch, which then requires arg to be a CDKeyListRoute.
        when (index) {
            0 -> invokeSub0(key, arg, composer, changed)
            1 -> invokeSub1(key, arg, composer, changed)
            2 -> invokeSub2(key, arg, composer, changed)
            3 -> invokeSub3(key, arg, composer, changed)
            4 -> invokeSub4(key, arg, composer, changed)
            5 -> invokeSub5(key, arg, composer, changed)
            6 -> invokeSub6(key, arg, composer, changed)
            7 -> invokeSub7(key, arg, composer, changed)
            8 -> invokeSub8(key, arg, composer, changed)
            9 -> invokeSub9(key, arg, composer, changed)
            10 -> invokeSub10(key, arg, composer, changed)
            11 -> invokeSub11(key, arg, composer, changed)
            12 -> invokeSub12(key, arg, composer, changed)
            13 -> invokeSub13(key, arg, composer, changed)
            14 -> invokeSub14(key, arg, composer, changed)
            15 -> invokeSub15(key, arg, composer, changed)
            16 -> invokeSub16(key, arg, composer, changed)
            17 -> invokeSub17(key, arg, composer, changed)
            18 -> invokeSub18(key, arg, composer, changed)
            19 -> invokeSub19(key, arg, composer, changed)
            20 -> invokeSub20(key, arg, composer, changed)
            else -> invokeSub21(key, arg, composer, changed)
        }
    }

    /**
     * Every helper repeats this shape: only the low bit of the flags and the bits under mask 0x11
     * reach t_2.T, and its result alone picks between the screen and W.
     */
    private fun invokeSub0(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        // The second argument is false only when the 0x11 bits equal exactly 16. Flags 16 give 0
        // and false, flags 17 give 1 and true, and flags 0 give 0 and true.
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // The screen receives flags 0 whatever the incoming flags were; every branch except
            // index 4 does the same.
            searchScreen(p2 as SearchRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub1(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // Called by its full package path, the same way as the CDKey preview and sell list
            // screens at indexes 11 and 13.
            com.peldeto.stm.ui.page.key.CDKeyPushScreen(p2 as CDKeyPushRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub2(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            detailSections(p2 as OrderDetailsRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub3(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            X5WebScreen(p2 as WebPageKey, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub4(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // Unlike the other branches, arg goes to the shared BridgeHost.host without a cast, so
            // any NavKey is accepted here, and the flags argument is 48 instead of 0.
            BridgeHost.host.render(p2, p3, 48)
        } else {
            p3.W()
        }
    }

    private fun invokeSub5(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            InputCodeScreen(p2 as InputCodeKey, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub6(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            JewelryListScreen(p2 as CategoryRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub7(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            StoreEditScreen(p2 as StoreEditRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub8(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // Index 8 casts arg to TradeRoute, not to a store route type, before calling
            // StorePushSelectScreen.
            StorePushSelectScreen(p2 as TradeRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub9(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            JewelryDetailContent(p2 as JewelryDetailRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub10(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            JewelryPushEditScreen(p2 as JewelryPushEditRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub11(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // The preview here casts to CDKeyProductHolder, while index 13 casts to
            // CDKeyItemHolder, so the two branches expect different holder types.
            com.peldeto.stm.ui.page.key.CDKeyBuyPreviewScreen(p2 as CDKeyProductHolder, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub12(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            PaymentResultsScreen(p2 as PaymentResultRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub13(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            com.peldeto.stm.ui.page.key.CDKeySellListScreen(p2 as CDKeyItemHolder, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub14(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // This is the only branch with an extra argument: null goes between the ScreenKey and
            // the composer.
            JewelryBuyListScreen(p2 as ScreenKey, null, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub15(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            jewelryBuyDetailsScreen(p2 as JewelryBuyDetailsRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub16(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            jewelryBuyScreen(p2 as FormRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub17(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // Index 17 and index 2 (detailSections) both take the OrderDetailsRoute.
            app.coroutines.OrderDetailsScreen(p2 as OrderDetailsRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub18(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            BuyingDetailsScreen(p2 as BuyItemKey, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub19(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            ProductDetailContent(p2 as ProductDetailRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub20(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            WithdrawScreen(p2 as WithdrawRoute, p3, 0)
        } else {
            p3.W()
        }
    }

    private fun invokeSub21(key: NavKey, p2: NavKey, p3: o_2, p4_int: Int) {
        var p4 = p4_int
        if ((p3 as t_2).T(p4 and 1, p4 and 0x11 != 16)) {
            // Because this branch is the catch-all, a mistyped index still draws this screen if
            // arg happens to be a CDKeyListRoute, and otherwise fails on this cast.
            CDKeyListScreen(p2 as CDKeyListRoute, p3, 0)
        } else {
            // When T returns false, nothing is drawn for this route on this call; W is the only
            // call made on the composer.
            p3.W()
        }
    }
}
