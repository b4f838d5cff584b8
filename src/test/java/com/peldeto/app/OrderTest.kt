package com.peldeto.app

import android.graphics.Bitmap
import com.luck.picture.lib.utils.DoubleUtils
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Orders between two users: the seller and the buyer each act from their own order list and from
 * the order's details, and see the other side's changes as badges and the order-change reminder.
 * Setup (the listing or demand and the order) goes through the backend stand-in's HTTP API, as the
 * market pages would.
 */
class OrderTest : AppTest() {

    /**
     * PictureSelector's double-tap guard keeps the last open time in a static field, which outlives a test here
     * while the clock it is read against starts again with every test.
     */
    @Before
    fun resetGalleryGuard() {
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
    }

    @Test
    fun sellOrderTakenToCompletedByBuyerAndSeller() {
        val seller = "13810000201"
        val buyer = "13810000202"
        val orderNo = AppHost.sellOrder(seller, buyer).s("orderNo")

        // The buyer confirms the friend from the "me" menu's item orders.
        login(buyer)
        buyerOrders()
        assertShows(orderNo)
        tap("已加好友")
        tap("确认")
        assertToast("操作成功")
        assertGone("已加好友")
        back()

        // The seller sees the badge on the store tab and the reminder, and acts from the store tab's orders,
        // which reload after each action.
        turnOf(seller)
        assertShows("2 | 店铺")
        tap("店铺")
        tap("店铺订单")
        assertShows(orderNo)
        tap("已加好友")
        tap("确认")
        assertShows("待买家付款")
        tap("已备货")
        tap("确认")
        assertToast("操作成功")
        assertGone("已备货")

        // The buyer pays with the wallet from the order's details.
        turnOf(buyer)
        assertShows("2 | 我的")
        buyerOrders()
        open("红线")
        assertShows("订单详情")
        tap("付款")
        tap("确认付款")
        assertShows("支付成功")
        tap("完成")

        // The seller delivers from the details with a picture; the platform's check passes it.
        turnOf(seller)
        sellerOrders()
        open("店铺订单")
        open("红线")
        tap("发货")
        tap("上传图片")
        pickImage()
        assertToast("操作成功")
        assertShows("待买家收货")
        back()
        waitFor(200)
        back()

        // The buyer confirms receipt from the list; the order is completed.
        turnOf(buyer)
        buyerOrders()
        tap("确认收货")
        tap("确认")
        assertShows("已完成")
    }

    @Test
    fun buyOrderTakenToCompletedBySellerAndBuyer() {
        val buyer = "13810000211"
        val seller = "13810000212"
        val demand = AppHost.api(buyer, "buyItem/self/publishBuyItemOfSelf", "targetItemId" to "1003",
            "buyUnitPrice" to "400.00", "buyCount" to "1", "buyerDepositPayMethod" to "WALLET")
        val orderNo = AppHost.api(seller, "buyOrder/placeBuyOrderOfSeller", "buyItemId" to demand.s("buyItemId"),
            "sellerDepositPayMethod" to "WALLET").s("orderNo")

        // The seller confirms the friend from the "me" menu's demand orders.
        login(seller)
        sellerOrders()
        assertShows(orderNo)
        tap("已加好友")
        tap("确认")
        assertGone("已加好友")
        back()

        // The buyer gets the reminder and confirms from the order's details.
        turnOf(buyer)
        buyerOrders()
        tap("求购订单")
        assertShows(orderNo)
        open("印花集")
        assertShows("订单详情")
        tap("已加好友")
        tap("确认")
        assertShows("待付款")
        back()
        waitFor(200)
        back()

        // The seller sees the badge on the "me" tab and stocks from the list.
        turnOf(seller)
        assertShows("1 | 我的")
        sellerOrders()
        tap("已备货")
        tap("确认")
        assertGone("已备货")
        back()

        // The buyer pays with the wallet from the list.
        turnOf(buyer)
        buyerOrders()
        tap("求购订单")
        tap("付款")
        tap("确认付款")
        assertShows("支付成功")
        tap("完成")
        waitFor(300)
        back()

        // The seller delivers from the details.
        turnOf(seller)
        sellerOrders()
        open("印花集")
        tap("发货")
        tap("上传图片")
        pickImage()
        assertToast("操作成功")
        back()
        waitFor(200)
        back()

        // The buyer confirms receipt from the details.
        turnOf(buyer)
        buyerOrders()
        tap("求购订单")
        open("印花集")
        tap("确认收货")
        tap("确认")
        assertShows("已完成")
    }

    @Test
    fun cancelledOrderRefundsTheDepositToTheWallet() {
        val seller = "13810000121"
        val buyer = "13810000122"
        AppHost.sellOrder(seller, buyer, "50.00")

        login(buyer)
        tap("我的")
        assertShows("995.00")
        open("饰品订单")
        tap("取消订单")
        tap("确认")
        assertShows("已取消")
        back()
        open("我的钱包")
        assertShows("1000.0")
    }

    @Test
    fun mistakesGiveTheCodesMessages() {
        val seller = "13810000131"
        val buyer = "13810000132"
        val orderId = AppHost.sellOrder(seller, buyer, "60.00").s("orderId")
        AppHost.api(buyer, "sellOrder/confirmFriendOfBuyer", "orderId" to orderId)
        AppHost.api(seller, "sellOrder/confirmFriendOfSeller", "orderId" to orderId)

        // Paying before the seller has stocked the item.
        login(buyer)
        closeReminder()
        buyerOrders()
        tap("付款")
        tap("确认付款")
        assertToast("卖家尚未备货，请稍后付款")
        back()

        // A delivery picture that can't be read.
        AppHost.api(seller, "sellOrder/readyDeliverOfBuyer", "orderId" to orderId)
        AppHost.api(buyer, "sellOrder/launchPayItemOfBuyer", "orderId" to orderId, "buyerItemPayMethod" to "WALLET")
        turnOf(seller)
        sellerOrders()
        open("店铺订单")
        assertShows("待发货")
        tap("发货")
        tap("上传图片")
        pickImage(File("/nonexistent/proof.png"))
        waitFor(1000)
        // Nothing is sent after the failed upload, so the backend never refuses an empty proof.
        assertFalse("请上传发货凭证" in shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map(AppHost::toastText))
        assertToast("图片处理失败")
    }

    // ---------------------------------------------------------------- helpers

    /** Logs out and logs in [phone], who finds the order-change reminder from the other side waiting. */
    private fun turnOf(phone: String) {
        switchTo(phone)
        closeReminder()
    }

    /** The "me" menu's item orders: the orders of the user's purchases and demands. */
    private fun buyerOrders() {
        tap("我的")
        open("饰品订单")
    }

    /** The "me" menu's demand orders: the orders the user sells into (demand and shop orders). */
    private fun sellerOrders() {
        tap("我的")
        open("求购订单")
    }

    /** Waits until a toast showing [text] has been shown (the app's own toast layout included). */
    private fun assertToast(text: String, ms: Long = 4000) {
        fun shown() = text in shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map(AppHost::toastText)
        val end = System.currentTimeMillis() + ms
        while (!shown() && System.currentTimeMillis() < end) waitFor(200)
        assertTrue("no toast '$text' (last: ${lastToast()})", shown())
        ShadowToast.reset()
    }

    /** The user picks an image file in the gallery the app opened. */
    private fun pickImage(file: File = File(RuntimeEnvironment.getApplication().cacheDir, "proof.png")) {
        if (!file.exists() && file.parentFile!!.exists()) {
            val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        waitFor(500)
        AppHost.pick(rule, listOf(file))
        waitFor(1500)
    }
}
