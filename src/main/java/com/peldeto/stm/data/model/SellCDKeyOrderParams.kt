package com.peldeto.stm.data.model

/**出售 CD-KEY 订单列表 请求参数*/
data class SellCDKeyOrderParams(
    val pageIndex: Int? = null,                         // 页面索引
    val pageSize: Int? = null,                            // 页大小
    val orderStatusOfBuyerAnyMatch: List<String>? = null, // 订单状态列表，返回的订单状态需要属于此列表中的某些状态
    val orderStatusOfSellerAnyMatch: List<String>? = null // 订单状态列表，返回的订单状态需要属于此列表中的某些状态
)
