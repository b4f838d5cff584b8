/*
 * Holds order status and paging inputs; every field defaults to null.
 */
package com.peldeto.stm.data.model

data class OrderQueryParams(
    var orderStatus: String? = null,
    var pageIndex: Int? = null,
    var pageSize: String? = null
)
