/*
 * Fetches page one of the game's jewelry with six items and no category or name filter, then
 * stores only the page content as payNewSellData. Failures are ignored without logging.
 */
package com.peldeto.stm.viewmodel.home

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.JewelryQueryParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 获取最新在售数据
 */
internal suspend fun HomeViewModel.getPayNewSell(gameId: String) {
    val param = JewelryQueryParams(
        gameId = gameId,
        pageIndex = 1,
        pageSize = 6
    )
    jewelryRepository.getJewelryPage(param)
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState { copy(payNewSellData = result.data.content) }
                }
                is NetworkResult.Failure -> { }
            }
        }
        .collect()
}
