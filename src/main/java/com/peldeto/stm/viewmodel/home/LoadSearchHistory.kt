package com.peldeto.stm.viewmodel.home

/**
 * 读取本地保存的历史搜索关键词
 */
internal suspend fun HomeViewModel.loadSearchHistory() {
    val raw = globalStateManager.getStringConfig("search_history_keywords")
    // Blank pieces are dropped, for example from a cleared value or doubled separators.
    val saved = raw
        .split("\u0001")
        .map { it.trim() }
        .filter { it.isNotEmpty() }
    updateUiState { copy(searchHistoryKeywords = saved) }
}
