/*
 * Holds an order status filter with an optional page index and size.
 */
package com.peldeto.stm.data.model

data class BuyOrderQueryParams(
    var orderInternalStatus: String? = null,
    var pageIndex: Int? = null,
    var pageSize: Int? = null
)
