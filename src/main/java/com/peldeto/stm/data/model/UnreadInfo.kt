package com.peldeto.stm.data.model

/**
 * 未读消息数
 */
data class UnreadInfo(
    val sellItemOrderCountOfBuyer: Int = 0,
    val sellItemOrderCountOfSeller: Int = 0,
    val buyItemOrderCountOfBuyer: Int = 0,
    val buyItemOrderCountOfSeller: Int = 0,
    val sellCdkeyOrderCountOfBuyer: Int = 0,
    val sellCdkeyOrderCountOfSeller: Int = 0,
    val totalCount: Int = 0
)
