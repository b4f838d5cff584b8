/*
 * Empties the search result list in the UI state and leaves search history as it is.
 */
package com.peldeto.stm.viewmodel.home

/**
 * 清空搜索结果
 */
internal suspend fun HomeViewModel.clearSearchData() {
    updateUiState { copy(searchResultResult = emptyList()) }
}
