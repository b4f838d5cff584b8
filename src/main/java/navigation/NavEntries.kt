/*
 * Maps each app route key to a Navigation 3 NavEntry whose content composes the matching screen.
 * Routes written bare are matched by equality, and route types are matched with is. The key is
 * passed into screens that read arguments from it. A key with no branch gets an entry with empty
 * content, so navigating to it shows a blank page instead of failing.
 */
package navigation

import androidx.navigation3.runtime.NavEntry
import app.coroutines.OrderDetailsScreen
import com.peldeto.stm.ui.page.AppRouteKey
import com.peldeto.stm.ui.page.buy.BuyingDetailsScreen
import com.peldeto.stm.ui.page.home.JewelryBuyDetailsScreen
import com.peldeto.stm.ui.page.home.JewelryBuyListScreen
import com.peldeto.stm.ui.page.home.JewelryBuyScreen
import com.peldeto.stm.ui.page.home.JewelryListScreen
import com.peldeto.stm.ui.page.home.SearchScreen
import com.peldeto.stm.ui.page.key.CDKeyBuyPreviewScreen
import com.peldeto.stm.ui.page.key.CDKeyListScreen
import com.peldeto.stm.ui.page.key.CDKeyPushScreen
import com.peldeto.stm.ui.page.key.CDKeySellListScreen
import com.peldeto.stm.ui.page.login.InputCodeScreen
import com.peldeto.stm.ui.page.login.LoginScreen
import com.peldeto.stm.ui.page.main.MainScreen
import com.peldeto.stm.ui.page.order.buy.BuyListOrderScreen
import com.peldeto.stm.ui.page.order.cdkey.CDKeyOrderScreen
import com.peldeto.stm.ui.page.order.sell.SellListOrderScreen
import com.peldeto.stm.ui.page.person.FeedbackScreen
import com.peldeto.stm.ui.page.person.ProfileEditScreen
import com.peldeto.stm.ui.page.person.RealNameScreen
import com.peldeto.stm.ui.page.person.RechargeHistoryScreen
import com.peldeto.stm.ui.page.person.RechargeScreen
import com.peldeto.stm.ui.page.person.SettingScreen
import com.peldeto.stm.ui.page.person.WalletScreen
import com.peldeto.stm.ui.page.person.WithdrawScreen
import com.peldeto.stm.ui.page.person.WithdrawalHistoryScreen
import com.peldeto.stm.ui.page.splash.SplashScreen
import com.peldeto.stm.ui.page.store.JewelryDetailContent
import com.peldeto.stm.ui.page.store.JewelryPushEditScreen
import com.peldeto.stm.ui.page.store.PaymentResultsScreen
import com.peldeto.stm.ui.page.store.StoreEditScreen
import com.peldeto.stm.ui.page.store.StorePushSelectScreen
import com.peldeto.stm.ui.page.store.StoreScreen
import com.peldeto.stm.ui.page.web.X5WebScreen
import routes.AccountFormKey
import routes.AccountSecurityRoute
import routes.BankCardRoute
import routes.BuyItemKey
import routes.BuyItemOrderRoute
import routes.CDKeyItemHolder
import routes.CDKeyListRoute
import routes.CDKeyProductHolder
import routes.CDKeyPushRoute
import routes.CategoryRoute
import routes.FeedbackKey
import routes.FormRoute
import routes.HomeRoute
import routes.IdentityVerifyRoute
import routes.InputCodeKey
import routes.JewelryBuyDetailsRoute
import routes.JewelryDetailRoute
import routes.JewelryPushEditRoute
import routes.LoginRoute
import routes.OrderDetailsRoute
import routes.PaymentResultRoute
import routes.ProfileEditRoute
import routes.PublishRoute
import routes.RechargeRecordsKey
import routes.WithdrawalRecordsKey
import routes.ScreenKey
import routes.SearchRoute
import routes.SellCdkeyOrderRoute
import routes.SellItemOrderRoute
import routes.StartRoute
import routes.StoreEditRoute
import routes.StoreRoute
import routes.TradeRoute
import routes.WebPageKey
import routes.WithdrawRoute

/** 路由键 -> 页面 */
object NavEntries {

    /**
     * The when must produce a NavEntry for every AppRouteKey, so the else branch at the end is
     * required for keys not listed.
     */
    fun createNavEntry(key: AppRouteKey): NavEntry<AppRouteKey> = when (key) {
        // Bare names such as StartRoute compare by equality and fit route objects without
        // arguments; the is checks below match route classes that carry data.
        StartRoute -> NavEntry(key) { SplashScreen() }
        LoginRoute -> NavEntry(key) { LoginScreen() }
        is InputCodeKey -> NavEntry(key) { InputCodeScreen(key) }
        HomeRoute -> NavEntry(key) { MainScreen() }
        is PaymentResultRoute -> NavEntry(key) { PaymentResultsScreen(key) }
        is WebPageKey -> NavEntry(key) { X5WebScreen(key) }
        is CategoryRoute -> NavEntry(key) { JewelryListScreen(key) }
        is ScreenKey -> NavEntry(key) { JewelryBuyListScreen(key) }
        is JewelryDetailRoute -> NavEntry(key) { JewelryDetailContent(key) }
        is SearchRoute -> NavEntry(key) { SearchScreen(key) }
        is JewelryBuyDetailsRoute -> NavEntry(key) { JewelryBuyDetailsScreen(key) }
        is FormRoute -> NavEntry(key) { JewelryBuyScreen(key) }
        is TradeRoute -> NavEntry(key) { StorePushSelectScreen(key) }
        is BuyItemKey -> NavEntry(key) { BuyingDetailsScreen(key) }
        is CDKeyProductHolder -> NavEntry(key) { CDKeyBuyPreviewScreen(key) }
        is CDKeyPushRoute -> NavEntry(key) { CDKeyPushScreen(key) }
        is CDKeyItemHolder -> NavEntry(key) { CDKeySellListScreen(key) }
        // Both routes open the same screen, and it always receives CDKeyListRoute. When
        // PublishRoute is the key, the entry is keyed by PublishRoute while the screen sees
        // CDKeyListRoute.
        CDKeyListRoute, PublishRoute -> NavEntry(key) { CDKeyListScreen(CDKeyListRoute) }
        // The three order routes build their screens without arguments.
        SellCdkeyOrderRoute -> NavEntry(key) { CDKeyOrderScreen() }
        SellItemOrderRoute -> NavEntry(key) { BuyListOrderScreen() }
        BuyItemOrderRoute -> NavEntry(key) { SellListOrderScreen() }
        is OrderDetailsRoute -> NavEntry(key) { OrderDetailsScreen(key) }
        // This branch only runs when key equals the StoreRoute object, so the cast holds.
        StoreRoute -> NavEntry(key) { StoreScreen(key as StoreRoute) }
        // These screens are given the route object itself instead of key. Because the branch
        // matched by equality, it is the same value.
        StoreEditRoute -> NavEntry(key) { StoreEditScreen(StoreEditRoute) }
        JewelryPushEditRoute -> NavEntry(key) { JewelryPushEditScreen(JewelryPushEditRoute) }
        WithdrawRoute -> NavEntry(key) { WithdrawScreen(WithdrawRoute) }
        // The remaining screens take no arguments, so the key only identifies the entry on the
        // back stack.
        IdentityVerifyRoute -> NavEntry(key) { RealNameScreen() }
        ProfileEditRoute -> NavEntry(key) { ProfileEditScreen() }
        FeedbackKey -> NavEntry(key) { FeedbackScreen() }
        RechargeRecordsKey -> NavEntry(key) { RechargeHistoryScreen() }
        WithdrawalRecordsKey -> NavEntry(key) { WithdrawalHistoryScreen() }
        // BankCardRoute opens WalletScreen, AccountSecurityRoute opens SettingScreen and
        // AccountFormKey opens RechargeScreen. Check these branches, not the route names, to know
        // which page a route shows.
        BankCardRoute -> NavEntry(key) { WalletScreen() }
        AccountSecurityRoute -> NavEntry(key) { SettingScreen() }
        AccountFormKey -> NavEntry(key) { RechargeScreen() }
        else -> NavEntry(key) { }
    }
}
