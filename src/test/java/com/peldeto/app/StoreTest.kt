package com.peldeto.app

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The store tab: the real-name gate, publishing an item for sale, off-shelf, the shop's settings. */
class StoreTest : AppTest() {

    @Test
    fun sellingBeforeRealNameVerificationLeadsToTheVerification() {
        login("13811000001")
        tap("店铺")
        tap("发布")
        tap("出售饰品")
        assertShows("发布售卖信息需要先完成实名认证")
        tap("去实名")
        assertShows("身份证号")
        verifyRealName("13811000001")
        // Once verified, the same entry goes on to picking the item.
        tap("发布")
        tap("出售饰品")
        assertShows("选择饰品")
    }

    @Test
    fun publishedItemShowsUnderMyListingsAndInTheMarketForOtherUsers() {
        login("13811000002")
        tap("店铺")
        passRealNameGate("13811000002")
        publish("M4A1-S | 印花集", "80.21")
        reloadMyListings()
        assertShows("80.21售卖价")
        switchTo("13811000003")
        // Another user's item list with market stats (the one the item picker shows) has the price.
        tap("店铺")
        passRealNameGate("13811000003")
        tap("发布")
        tap("出售饰品")
        assertShows("¥80.21")
    }

    @Test
    fun offShelfRemovesTheItemAndRefundsTheDeposit() {
        login("13811000004")
        tap("店铺")
        passRealNameGate("13811000004")
        publish("运动手套 | 潘多拉之盒", "80.20")
        tap("我的")
        assertShows("991.98")
        tap("店铺")
        assertShows("80.20售卖价")
        tap("下架")
        tap("确认")
        waitFor(1000)
        assertEquals("出售信息已下架", lastToast())
        assertFalse(screen(), "80.20售卖价" in screen())
        tap("我的")
        assertShows("1000.00")
    }

    @Test
    fun renamedShopAndOfflineSwitchShowOnTheStoreTabAfterARestart() {
        login("13811000005")
        tap("店铺")
        assertShows("用户0005的店铺")
        assertShows("营业中")
        tap("用户0005的店铺")
        type("#-1", "五号小店")
        tap("保存")
        waitFor(800)
        assertEquals("修改成功", lastToast())
        toggleShopOnline()
        assertShows("休息中")
        rule.activityRule.scenario.recreate()
        waitFor(2500)
        tap("店铺")
        assertShows("五号小店")
        assertShows("休息中")
    }

    @Test
    fun mistakesTheCodeChecksGiveItsMessages() {
        login("13811000006")
        tap("店铺")
        // An empty shop name.
        tap("用户0006的店铺")
        type("#-1", "")
        tap("保存")
        waitFor(800)
        assertEquals("店铺名称不能为空", lastToast())
        back()
        // A deposit beyond the wallet's balance (10% of 20000 against a balance of 1000).
        passRealNameGate("13811000006")
        tap("发布")
        tap("出售饰品")
        pick("蝴蝶刀 | 渐变之色")
        type("请输入价格", "20000")
        type("#-1", "steam-0006")
        tap("确认上架")
        waitFor(1000)
        assertEquals("钱包余额不足，保证金需要 2000.00 元", lastToast())
    }

    /** The sell entry's gate, passed with a valid ID number. */
    private fun passRealNameGate(phone: String) {
        tap("发布")
        tap("出售饰品")
        tap("去实名")
        verifyRealName(phone)
    }

    private fun verifyRealName(phone: String) {
        type("姓名", "张三")
        type("身份证号", "11010519491231002X")
        type("手机号", phone)
        tap("提交认证")
        tap("确认提交")
        waitFor(1500)
    }

    /** Publishes [item] for sale at [price], the deposit paid from the wallet, and closes the result page. */
    private fun publish(item: String, price: String) {
        tap("发布")
        tap("出售饰品")
        pick(item)
        type("请输入价格", price)
        type("#-1", "steam-$price")
        tap("确认上架")
        assertShows("支付成功")
        // The replaced pages slide out over the result page first.
        waitFor(1000)
        tap("完成")
        waitFor(1000)
    }

    /** Picks [item] on the item picker (a tap within the navigator's 400 ms debounce would be dropped). */
    private fun pick(item: String) {
        assertShows(item)
        waitFor(500)
        tap(item)
        assertShows("确认上架")
    }

    /** The shop's online switch, beside its "营业中"/"休息中" label. */
    private fun toggleShopOnline() {
        rule.onAllNodes(isToggleable()).onLast().performClick()
        waitFor(800)
    }

    /** My listings load when the store tab comes into view. */
    private fun reloadMyListings() {
        tap("首页")
        tap("店铺")
        waitFor(1000)
    }
}
