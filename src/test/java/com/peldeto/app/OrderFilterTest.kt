package com.peldeto.app

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test

/** The status filter sheets of the order lists: the list keeps only the picked status. */
class OrderFilterTest : AppTest() {

    @Test
    fun buyerFiltersTheItemOrdersByStatus() {
        val seller = "13813000001"
        val buyer = "13813000002"
        val listing = api(seller, "sellItem/self/publishSellItemOfSelf", "targetItemId" to "1001",
            "sellUnitPrice" to "80.00", "sellCount" to "1", "sellerDepositPayMethod" to "WALLET")
        val orderNo = api(buyer, "sellOrder/placeSellOrderOfBuyer", "sellItemId" to listing.s("sellItemId"),
            "buyerDepositPayMethod" to "WALLET").s("orderNo")

        login(buyer)
        tap("我的")
        tap("饰品订单")
        assertShows(orderNo)
        filter("已完成")
        assertGone(orderNo)
        filter("待加好友")
        assertShows(orderNo)
    }

    @Test
    fun sellerFiltersTheShopOrdersByStatus() {
        val seller = "13813000011"
        val buyer = "13813000012"
        val listing = api(seller, "sellItem/self/publishSellItemOfSelf", "targetItemId" to "1001",
            "sellUnitPrice" to "80.00", "sellCount" to "1", "sellerDepositPayMethod" to "WALLET")
        val orderNo = api(buyer, "sellOrder/placeSellOrderOfBuyer", "sellItemId" to listing.s("sellItemId"),
            "buyerDepositPayMethod" to "WALLET").s("orderNo")

        login(seller)
        assertShows("订单变动提醒", 8000)
        tap("关闭")
        tap("店铺")
        tap("店铺订单")
        assertShows(orderNo)
        tap("filter")
        assertShows("出售订单筛选")
        tap("已完成")
        tap("确定")
        assertGone(orderNo)
    }

    /** Opens the sheet from the header's trailing button (it has no label) and confirms [status]. */
    private fun filter(status: String) {
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
        waitFor(300)
        assertShows("购买订单筛选")
        tap(status)
        tap("确定")
    }

    private fun assertGone(text: String, ms: Long = 4000) {
        val end = System.currentTimeMillis() + ms
        while (text in screen() && System.currentTimeMillis() < end) waitFor(200)
        assertTrue("'$text' still on screen: ${screen()}", text !in screen())
    }

    private val tokens = HashMap<String, String>()

    /** Calls the backend stand-in as [phone] (signing in once by SMS code), failing on an error reply. */
    private fun api(phone: String, path: String, vararg body: Pair<String, String>): JsonElement {
        val token = tokens.getOrPut(phone) {
            call(null, "user/account/authorization/sendSmsCodeForLogin", mapOf("phone" to phone))
            val t = call(null, "user/account/authorization/codeLoginByPhone", mapOf("phone" to phone, "code" to AppHost.smsCode(phone)))
                .getAsJsonObject("data").get("accessToken").asString
            call(t, "user/info/modifyUserInfo", mapOf("steamAccount" to "steam$phone"))
            t
        }
        return call(token, path, body.toMap()).get("data")
    }

    private fun call(token: String?, path: String, body: Map<String, String>): JsonObject {
        val c = URL(AppHost.backend.baseUrl() + "app/v1/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        val reply = Gson().fromJson((if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText(), JsonObject::class.java)
        assertTrue("$path: $reply", reply.get("isSuccess").asBoolean)
        return reply
    }

    private fun JsonElement.s(key: String): String = asJsonObject.get(key).asString
}
