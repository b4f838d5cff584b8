/*
 * Acts as a state-update function: invoke takes the current BuyUiState and returns a copy whose
 * page, isEnd flag and chosen order list reflect one loaded page.
 */
package com.peldeto.stm.viewmodel.buy

import com.peldeto.stm.data.model.SellOrderInfoVO

// Merges a loaded order page into the buying (kind 0) or seller order list.
class BuyListState(private val isRefresh: Boolean, private val orders: List<SellOrderInfoVO>, private val nextPage: Int, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val s = obj as BuyUiState
                // distinctBy keeps the first occurrence, so on load-more an order already in the
                // list wins over a repeated one; orders with a null orderId are keyed by orderNo
                // with the text "null_" in front.
                val next = if (isRefresh) orders else (s.buyingOrderData + orders).distinctBy { it.orderId ?: "${it.orderId}_${it.orderNo}" }
                // Refresh always resets page to 1; otherwise an empty page keeps the old number
                // and sets isEnd, e.g. page 3, nextPage 4, no orders gives page 3.
                return s.copy(isEnd = orders.isEmpty(), page = if (isRefresh) 1 else if (orders.isEmpty()) s.page else nextPage, buyingOrderData = next)
            }
            else -> {
                val s = obj as BuyUiState
                val next = if (isRefresh) orders else (s.sellerOrderData + orders).distinctBy { it.orderId ?: "${it.orderId}_${it.orderNo}" }
                return s.copy(isEnd = orders.isEmpty(), page = if (isRefresh) 1 else if (orders.isEmpty()) s.page else nextPage, sellerOrderData = next)
            }
        }
    }
}
