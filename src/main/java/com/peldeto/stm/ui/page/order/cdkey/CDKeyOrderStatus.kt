package com.peldeto.stm.ui.page.order.cdkey

/**
 * CD-key 订单状态文案：WAITING_PAYED、COMPLETED、CANCELLED；其他状态原样显示。
 */
fun formatStatus(status: String, isSeller: Boolean): String = when (status) {
    "WAITING_PAYED" -> if (isSeller) "待买家付款" else "待付款"
    "COMPLETED" -> "已完成"
    "CANCELLED" -> "已取消"
    else -> status
}
