/*
 * Runs a name search that returns up to 100 items on one page and stores them in
 * searchResultResult. A global loading overlay is shown before collecting and hidden after each
 * emission. On success, when the trimmed keyword is non-blank and at least one item matched, the
 * keyword is saved to history in a separate coroutine, so the result update does not wait for the
 * save.
 */
package com.peldeto.stm.viewmodel.home

import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.JewelryQueryParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 搜索商品
 */
internal suspend fun HomeViewModel.searchJewelry(gameId: String, keyword: String) {
    val jewelryPage = jewelryRepository.getJewelryPage(
        params = JewelryQueryParams(
            gameId = gameId,
            pageIndex = 1,
            pageSize = 100,
            itemNameSearch = keyword
        )
    )
    GlobalUiBus.showLoading("搜索中...")
    jewelryPage
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    val trimmed = keyword.trim()
                    if (trimmed.isNotEmpty() && result.data.content.isNotEmpty()) {
                        viewModelScope.launch {
                            saveSearchHistoryKeyword(trimmed)
                        }
                    }
                    updateUiState { copy(searchResultResult = result.data.content) }
                }
                is NetworkResult.Failure -> {
                    // On failure, the previous search results remain in state.
                    Logger.d("请求失败=${result.error.toUserMessage()}")
                }
            }
            GlobalUiBus.hideLoading()
        }
        .collect()
}
