/*
 * Navigates straight to each listed route key through Navigator3 on the UI thread, waits for its
 * screen to build, then pops it. The test ends by checking that the main screen's 游戏库 tab is back,
 * so a key whose screen crashes fails the run.
 */
package com.peldeto.app

import com.galnolio.core.navigation.Navigator3
import org.junit.Test
import routes.AccountFormKey
import routes.AccountSecurityRoute
import routes.BankCardRoute
import routes.BuyItemOrderRoute
import routes.CDKeyListRoute
import routes.CategoryRoute
import routes.FeedbackKey
import routes.IdentityVerifyRoute
import routes.ProfileEditRoute
import routes.RechargeRecordsKey
import routes.SearchRoute
import routes.SellCdkeyOrderRoute
import routes.SellItemOrderRoute
import routes.StoreEditRoute
import routes.StoreRoute
import routes.TradeRoute
import routes.WithdrawRoute

/** Each route key opens its screen without a crash, and back returns to the main screen. */
class RoutesTest : AppTest() {

    @Test
    fun eachRouteKeyOpensItsScreen() {
        login("13800000031")
        // Keys that take arguments get sample values: a PUSH trade, and empty search and category
        // text.
        val keys = listOf(
            StoreRoute, StoreEditRoute, IdentityVerifyRoute, ProfileEditRoute, FeedbackKey, RechargeRecordsKey,
            BankCardRoute, AccountSecurityRoute, AccountFormKey, WithdrawRoute, SellCdkeyOrderRoute,
            SellItemOrderRoute, BuyItemOrderRoute, CDKeyListRoute, TradeRoute("PUSH"), SearchRoute(""), CategoryRoute("")
        )
        for (key in keys) {
            rule.runOnUiThread { Navigator3.navigate(key) }
            // The pauses let each screen settle and keep successive navigations well apart.
            waitFor(1200)
            rule.runOnUiThread { Navigator3.pop() }
            waitFor(800)
        }
        assertShows("游戏库")
    }
}
