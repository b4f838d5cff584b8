package com.peldeto.app

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Home tab, item market, search, an item's market, listing detail and buying a listing, on a phone-sized screen. */
@Config(qualifiers = "w360dp-h800dp")
class MarketTest : AppTest() {

    @Test
    fun homeTabShowsTheCataloguesBannersAndItems() {
        login("13807000001")
        assertShows("AK-47 | 红线 (久经沙场)")
        assertShows("AK-47 | 火蛇 (略有磨损)")
        // The banner pager scrolls sideways like the main pager around it; HomeBanner draws nothing
        // without banners, so a second sideways scroller on the home tab is the banner.
        val pagers = { rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange), useUnmergedTree = true).fetchSemanticsNodes().size }
        val end = System.currentTimeMillis() + 4000
        while (pagers() < 2 && System.currentTimeMillis() < end) waitFor(200)
        assertTrue("no banner: ${pagers()} sideways scrollers", pagers() >= 2)
    }

    @Test
    fun anItemCardShowsTheBackendsPicture() {
        enter("13807000004")
        // The item's picture, as the backend serves it: one solid colour (with a stripe).
        val colour = URL(AppHost.backend.baseUrl() + "images/item-1001.png").openStream().use(BitmapFactory::decodeStream).getPixel(0, 0)
        val shown = {
            val shot = rule.onRoot().captureToImage().asAndroidBitmap()
            IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }.count { it == colour }
        }
        val end = System.currentTimeMillis() + 4000
        while (shown() < 5000 && System.currentTimeMillis() < end) waitFor(200)
        assertTrue("the picture's colour covers ${shown()} pixels", shown() >= 5000)
    }

    @Test
    fun aGameAndACategoryChangeTheList() {
        enter("13807000002")
        tap("menu")
        tap("Dota 2")
        assertShows("金色信使")
        assertFalse(screen(), "AK-47" in screen())
        tap("filter")
        tap("英雄饰品")
        tap("至宝")
        tap("确定")
        waitFor(1000)
        assertShows("炽魂之刃")
        assertFalse(screen(), "金色信使" in screen())
    }

    @Test
    fun aSearchFindsAnItemAndIsKeptInTheHistoryUntilCleared() {
        enter("13807000003")
        tap("输入饰品关键词搜索饰品")
        type("#-1", "蝴蝶刀")
        tap("搜索")
        assertShows("蝴蝶刀 | 渐变之色 (崭新出厂)")
        back()
        tap("输入饰品关键词搜索饰品")
        assertShows("搜索历史")
        assertShows("蝴蝶刀")
        tap("history")
        waitFor(500)
        assertFalse(screen(), "搜索历史" in screen())
    }

    @Test
    fun anItemShowsItsListingsSortedByPrice() {
        publish("13807000011", "1001", "430.00")
        publish("13807000011", "1001", "410.00")
        enter("13807000012")
        tap("AK-47 | 红线 (久经沙场)")
        assertShows("¥430.00")
        assertShows("¥410.00")
        // The home card above shows the lowest price too, so the item's list is read from the end.
        assertTrue(screen(), screen().lastIndexOf("¥430.00") < screen().lastIndexOf("¥410.00"))
        tap("价格")
        assertTrue(screen(), screen().lastIndexOf("¥410.00") < screen().lastIndexOf("¥430.00"))
    }

    @Test
    fun buyingAnotherUsersListingByWalletShowsThePaymentAndTheOrderToBothUsers() {
        publish("13807000021", "1002", "120.00")
        enter("13807000022")
        openBuyForm("AK-47 | 火蛇 (略有磨损)", "用户0021")
        type("#-1", "steam-b")
        tap("钱包余额")
        tap("购买")
        assertShows("支付成功")
        tap("完成")
        tap("我的")
        tap("饰品订单")
        assertShows("AK-47 | 火蛇 (略有磨损)")
        back()
        // The seller sees the new order counted on the shop tab, and in the shop's orders.
        switchTo("13807000021")
        assertShows("1 | 店铺")
        closeReminder()
        tap("店铺")
        tap("店铺订单")
        assertShows("AK-47 | 火蛇 (略有磨损)")
    }

    @Test
    fun buyingWithoutASteamAccountGivesTheCodesMessage() {
        publish("13807000031", "1001", "450.00")
        enter("13807000032")
        openBuyForm("AK-47 | 红线 (久经沙场)", "用户0031")
        tap("购买")
        assertEquals("请输入Steam账号", lastToast())
    }

    /** Logs in [phone] and waits for the home tab's items (the navigator drops a navigation within 400 ms of the last). */
    private fun enter(phone: String) {
        login(phone)
        assertShows("AK-47 | 红线 (久经沙场)")
        waitFor(500)
    }

    /** From the home tab: the item's market, its listing's detail, then the buy form. */
    private fun openBuyForm(item: String, seller: String) {
        tap(item)
        assertShows(seller)
        waitFor(800)
        tap("购买")
        assertShows("立即购买")
        // The app's navigator drops a second navigation within 400 ms of the first.
        waitFor(500)
        tap("立即购买")
        assertShows("购买饰品")
    }

    /** Seeds a sell listing of [phone] through the backend stand-in's HTTP API, deposit paid from the wallet. */
    private fun publish(phone: String, itemId: String, price: String) {
        AppHost.call(AppHost.token(phone), "sellItem/self/publishSellItemOfSelf", mapOf("targetItemId" to itemId, "sellUnitPrice" to price,
            "sellCount" to "1", "sellerSteamAccount" to "steam-$phone", "sellerDepositPayMethod" to "WALLET"))
    }
}
