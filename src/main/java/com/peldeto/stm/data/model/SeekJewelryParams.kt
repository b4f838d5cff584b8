/*
 * Immutable query filters with price bounds kept as strings; every field, paging included,
 * defaults to null.
 */
package com.peldeto.stm.data.model

/**
 * Unlike ReqJewelryParams, there is no default page index or page size.
 */
data class SeekJewelryParams(
    val minBuyUnitPrice: String? = null,
    val maxBuyUnitPrice: String? = null,
    val targetItemId: String? = null,
    val itemNameSearch: String? = null,
    val gameId: String? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val itemCategoriesIdsAllMatch : List<String>? = null
)
