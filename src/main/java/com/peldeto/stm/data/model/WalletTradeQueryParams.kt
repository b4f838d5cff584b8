/*
 * Holds mutable paging and filter values for a wallet trade query, defaulting to page 1 with 20
 * per page.
 */
package com.peldeto.stm.data.model

data class WalletTradeQueryParams(
    var pageIndex: Int = 1,
    var pageSize: Int = 20,
    var tradeType: String? = null,
    var minCreateAt: String? = null,
    var maxCreateAt: String? = null,
    var tradeStatus: String? = null
)
