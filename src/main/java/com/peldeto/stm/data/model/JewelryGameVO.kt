package com.peldeto.stm.data.model

/**
 * 饰品游戏 VO 类。
 *
 * @property gameId 游戏ID
 * @property gameName 游戏名称
 * @property gameIconUrl 游戏图标URL
 */
data class JewelryGameVO(
    val gameId: String? = null,
    val sortNo: String? = null,
    val gameName: String? = null,
    val gameIconUrl: String? = null
)
