/*
 * Holds an optional CD key id, a game-name filter and paging values, all defaulting to null.
 */
package com.peldeto.stm.data.model

data class SellCDKeyQueryParams(
    /**商城cdkeyid*/
    var cdkeyId: String? = null,
    /** 游戏名称 */
    var gameNameSearch: String? = null,
    var pageIndex: Int? = null,
    var pageSize: Int? = null
  )
