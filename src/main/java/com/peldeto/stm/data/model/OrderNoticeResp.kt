/*
 * Pairs a message notice id with a sell order, both nullable.
 */
package com.peldeto.stm.data.model

data class OrderNoticeResp(
    var messageNoticeId: String? = null,
    var order: SellOrderInfoVO? = null
)
