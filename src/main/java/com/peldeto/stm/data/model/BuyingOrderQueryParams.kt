/*
 * Groups optional filters and paging values for querying buying orders; every field starts as
 * null.
 */
package com.peldeto.stm.data.model

data class BuyingOrderQueryParams(
    var orderInternalStatus: String? = null,
    var orderStatusOfBuyerAnyMatch: List<String>? = null,
    var pageIndex: Int? = null,
    var pageSize: String? = null
)
