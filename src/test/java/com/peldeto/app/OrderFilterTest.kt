package com.peldeto.app

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Test

/** The status filter sheets of the order lists: the list keeps only the picked status. */
class OrderFilterTest : AppTest() {

    @Test
    fun buyerFiltersTheItemOrdersByStatus() {
        val seller = "13813000001"
        val buyer = "13813000002"
        val orderNo = AppHost.sellOrder(seller, buyer).s("orderNo")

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
        val orderNo = AppHost.sellOrder(seller, buyer).s("orderNo")

        login(seller)
        closeReminder()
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
}
