package com.peldeto.app

import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import org.junit.Assert.assertEquals
import org.junit.Test

/** The buy-demands tab: publish a demand, the active demands, another user fills it, off-shelf. */
class BuyDemandTest : AppTest() {

    @Test
    fun aDemandPaidByWalletShowsInActiveDemands() {
        login("13808000101")
        publishDemand()
        openActiveDemands()
        assertShows("¥250.00求购价")
        tap("我的")
        assertShows("975.00")
    }

    @Test
    fun anotherUserFillsTheDemandAndBothSeeTheBuyOrder() {
        login("13808000121")
        publishDemand()
        switchTo("13808000122")
        openSupplyForm()
        type("请输入Steam账号", "steam_b")
        // The pay methods sit below the fold, under the floating sell button.
        swipeUp()
        tap("钱包余额")
        tap("出售")
        assertShows("支付成功")
        tap("完成")
        back()
        tap("我的")
        tap("求购订单")
        assertShows("待加好友")
        assertShows("Steam好友代码 steam_a")
        back()
        switchTo("13808000121")
        closeReminder()
        tap("求购")
        tap("求购订单")
        assertShows("¥250.0")
        assertShows("待加好友")
    }

    @Test
    fun offShelfReturnsTheDepositToTheWallet() {
        login("13808000111")
        publishDemand()
        openActiveDemands()
        tap("¥250.00求购价")
        assertShows("求购详情")
        tap("下架")
        tap("确认")
        waitFor(500)
        assertEquals("求购信息已下架", lastToast())
        tap("我的")
        assertShows("1000.00")
    }

    @Test
    fun supplyingWithoutASteamAccountShowsTheCodesMessage() {
        login("13808000131")
        publishDemand()
        openSupplyForm()
        tap("出售")
        waitFor(300)
        assertEquals("请输入Steam账号", lastToast())
    }

    /** Publishes a demand for 炽魂之刃 at 250 from the buy tab, its deposit paid from the wallet. */
    private fun publishDemand() {
        playDota2()
        tap("求购")
        tap("发布求购")
        assertShows("炽魂之刃")
        tap("炽魂之刃")
        assertShows("确认求购")
        type("请输入价格", "250")
        type("请输入Steam账号", "steam_a")
        tap("确认求购")
        assertShows("支付成功")
        tap("完成")
        waitGone("支付成功")
    }

    /** The home tab's game picker: the item lists follow the chosen game. */
    private fun playDota2() {
        tap("首页")
        tap("menu")
        tap("Dota 2")
        assertShows("暗影邪魂")
    }

    /** The active demands page, refreshed: the page loads its list when it is composed again. */
    private fun openActiveDemands() {
        tap("正在求购")
        tap("我的")
        tap("求购")
    }

    /** From the home tab: search 炽魂之刃, open its demands and supply the first one. */
    private fun openSupplyForm() {
        playDota2()
        tap("输入饰品关键词搜索饰品")
        type("#-1", "炽魂")
        tap("搜索")
        assertShows("在售0件")
        tap("炽魂之刃")
        assertShows("当前求购")
        tap("求购")
        assertShows("供应")
        tap("供应")
        assertShows("确认出售")
        // The app lets one page open per 400 ms.
        waitFor(400)
        tap("确认出售")
        assertShows("供应饰品")
    }

    /** Swipes the page up, as a finger would, to bring its lower part into view. */
    private fun swipeUp() {
        rule.onAllNodes(isRoot())[0].performTouchInput { swipeUp() }
        waitFor(300)
    }

    /** Waits until [text] has left the screen (a page closing). */
    private fun waitGone(text: String) {
        val end = System.currentTimeMillis() + 4000
        while (text in screen() && System.currentTimeMillis() < end) waitFor(200)
    }
}
