/*
 * Pairs sell and buy counts with their item lists, all empty by default.
 */
package com.peldeto.stm.data.model

data class JewelrySellData(
    var sellCount: Int = 0,
    var buyCount: Int = 0,
    var sellData: List<SellItemInfoVO> = listOf(),
    var buyData: List<SellItemInfoVO> = listOf()
)
