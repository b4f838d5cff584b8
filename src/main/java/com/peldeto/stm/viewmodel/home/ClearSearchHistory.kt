/*
 * Clears the stored search keywords in config, then empties the history list held in the UI state.
 */
package com.peldeto.stm.viewmodel.home

/**
 * 清空搜索历史关键词
 */
internal suspend fun HomeViewModel.clearSearchHistory() {
    globalStateManager.setConfigValue("search_history_keywords", "")
    updateUiState { copy(searchHistoryKeywords = emptyList()) }
}
