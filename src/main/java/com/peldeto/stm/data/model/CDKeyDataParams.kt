/*
 * Groups optional game-name search and paging values for CD key data.
 */
package com.peldeto.stm.data.model

data class CDKeyDataParams(
    var gameNameSearch: String? = null,
    var pageIndex: Int? = null,
    var pageSize: Int? = null,
    var sortString: String? = "sortNo desc,createAt desc"
)
