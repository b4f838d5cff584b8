package com.peldeto.stm.data.model

/**
 * 卖方订单查询参数
 */
data class StoreOrderQueryParams(
    var orderInternalStatus: String? = null,
    var orderStatusOfSellerAnyMatch: List<String>? = null,
    var pageIndex: Int? = null,
    var pageSize: String? = null
)
