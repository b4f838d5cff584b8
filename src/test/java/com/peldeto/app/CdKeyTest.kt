package com.peldeto.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** 游戏库 tab: CD-keys published by one user and bought by another. */
class CdKeyTest : AppTest() {

    @Test
    fun aPublishedCodeIsHeldEncryptedAndShownInTheSellersListings() {
        login("13809000011")
        publish("13809000011", "AAAAA-BBBBB-11111", "51")
        tap("店铺")
        tap("CDKEY")
        assertShows("艾尔登法环")
        assertShows("下架")
        val stored = listingsOnServer()
        assertTrue(stored.isNotEmpty())
        assertFalse("AAAAA-BBBBB-11111" in stored)
        tap("艾尔登法环")
        assertShows("出售信息")
        assertShows("AAAAA-BBBBB-11111")
    }

    @Test
    fun aBuyerPaysWithTheWalletReadsTheCodeAndTheSellerSeesTheOrder() {
        login("13809000021")
        publish("13809000021", "CCCCC-DDDDD-22222", "52")
        switchTo("13809000022")
        tap("游戏库")
        tap("艾尔登法环")
        assertShows("¥52.00")
        tap("¥52.00")
        tap("钱包余额")
        tap("立即购买")
        waitFor(1500)
        back()
        tap("我的")
        tap("CDKey记录")
        assertShows("CCCCC-DDDDD-22222")
        back()
        tap("游戏库")
        tap("艾尔登法环")
        waitFor(1000)
        assertFalse("¥52.00" in screen())
        back()
        switchTo("13809000021")
        tap("店铺")
        tap("CDKEY订单")
        assertShows("订单号")
        assertShows("用户0022")
    }

    @Test
    fun theSellerOffShelvesAnUnsoldListing() {
        login("13809000031")
        publish("13809000031", "EEEEE-FFFFF-33333", "53")
        tap("店铺")
        tap("CDKEY")
        assertShows("艾尔登法环")
        tap("下架")
        waitFor(1000)
        assertShows("哎呀，什么都没有呀")
    }

    @Test
    fun mistakesOnPublishingAndBuyingGiveTheCodesAnswers() {
        login("13809000041")
        openPublishPage("13809000041")
        // A code of 10 characters or fewer opens no confirmation: nothing is published.
        type("CDKEY", "GGGGG-HHHH")
        type("售卖价", "54")
        tap("发布")
        assertFalse("是否确认发布出售信息？" in screen())
        publishOnPage("GGGGG-HHHHH-44444", "54")
        tap("游戏库")
        tap("艾尔登法环")
        assertShows("¥54.00")
        tap("立即购买")
        assertEquals("请选择要购买的CDKEY", lastToast())
        tap("¥54.00")
        tap("钱包余额")
        tap("立即购买")
        waitFor(1000)
        assertEquals("不能购买自己出售的 CDKEY", lastToast())
    }

    /** Publishes [code] for 艾尔登法环 at [price] yuan as the user logged in with [phone]. */
    private fun publish(phone: String, code: String, price: String) {
        openPublishPage(phone)
        publishOnPage(code, price)
    }

    /** Opens the publish page for 艾尔登法环; the entry first asks for the real name of [phone]'s user. */
    private fun openPublishPage(phone: String) {
        tap("店铺")
        tap("发布")
        tap("出售CDKEY")
        tap("去实名")
        type("姓名", "张三")
        type("身份证号", "11010519491231002X")
        type("手机号", phone)
        tap("提交认证")
        tap("确认提交")
        waitFor(1000)
        tap("发布")
        tap("出售CDKEY")
        assertShows("选择游戏")
        waitFor(1000)
        tap("艾尔登法环")
        assertShows("发布CDKEY")
    }

    /** Publishes [code] at [price] yuan from the publish page, the deposit paid from the wallet. */
    private fun publishOnPage(code: String, price: String) {
        type("CDKEY", code)
        type("售卖价", price)
        tap("钱包余额")
        tap("发布")
        tap("确认")
        waitFor(1500)
        back()
    }

    /** The codes the backend stand-in holds for its CD-key listings. */
    private fun listingsOnServer(): List<String> {
        val state = AppHost.backend.javaClass.getDeclaredField("state").apply { isAccessible = true }.get(AppHost.backend)
        val listings = state.javaClass.getDeclaredField("cdkListings").apply { isAccessible = true }.get(state) as Map<*, *>
        return listings.values.map { l -> l!!.javaClass.getDeclaredField("encryptedCode").apply { isAccessible = true }.get(l) as String }
    }
}
