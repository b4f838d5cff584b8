/*
 * Drives the home, category, newest-on-sale and search screens. Each public call checks flags in
 * HomeUiState, records the game id and works out a page number. It then launches a suspend helper
 * of the same name in viewModelScope. search reuses the game id saved by the most recent load
 * call, so its results follow whichever game was loaded last.
 */
package com.peldeto.stm.viewmodel.home

import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.manager.GlobalStateManager
import com.peldeto.stm.data.remote.JewelryRepository
import com.peldeto.stm.ui.page.common.FilterState
import kotlinx.coroutines.launch
import com.peldeto.stm.viewmodel.home.clearSearchHistory as clearSavedSearchHistory
import com.peldeto.stm.viewmodel.home.getPayNewSell as loadPayNewSell
import com.peldeto.stm.viewmodel.home.loadSearchHistory as readSearchHistory

// 首页业务ViewModel：推荐、分类列表、最新在售、搜索
class HomeViewModel(
    val globalStateManager: GlobalStateManager,
    val jewelryRepository: JewelryRepository,
    dataStore: DataStore,
) : BaseViewModel<HomeUiState, Any>() {

    // 最近一次加载所用的游戏，搜索时沿用
    private var gameId: String = ""

    override fun createInitialState() = HomeUiState()

    override fun setLoading(isLoading: Boolean) {
        // Routes the base class's loading hook into HomeUiState.isLoading, the same flag that
        // getJewelryData and getRecommendedJewelry check before starting.
        updateUiState { copy(isLoading = isLoading) }
    }

    // 分页加载分类商品；刷新从第一页开始，否则请求下一页
    fun getJewelryData(isRefresh: Boolean, filterState: FilterState, gameId: String) {
        // No new request starts while either flag is up.
        if (uiState.value.isMore || uiState.value.isLoading) return
        this.gameId = gameId
        // Example: with page 3 in state, a refresh asks for page 1 and a non-refresh asks for page
        // 4.
        val page = if (isRefresh) 1 else uiState.value.page + 1
        viewModelScope.launch { getJewelryData(filterState, gameId, page, isRefresh) }
    }

    fun getRecommendedJewelry(isRefresh: Boolean, filterState: FilterState, gameId: String) {
        if (uiState.value.isLoading) return
        this.gameId = gameId
        viewModelScope.launch { getRecommendedJewelry(gameId, filterState) }
    }

    fun getJewelryMore(filterState: FilterState, gameId: String) {
        // Guarded only by isLoadingMore, not by the isLoading check of the other loads.
        if (uiState.value.isLoadingMore) return
        this.gameId = gameId
        val page = uiState.value.page + 1
        viewModelScope.launch { getJewelryMore(filterState, gameId, page) }
    }

    fun getPayNewSell(gameId: String) {
        // The aliased import is needed here: a plain getPayNewSell(gameId) inside the class would
        // resolve to this member and call itself. The same holds for the two history calls below.
        viewModelScope.launch { loadPayNewSell(gameId) }
    }

    fun search(keyword: String) {
        viewModelScope.launch { searchJewelry(gameId, keyword) }
    }

    fun loadSearchHistory() {
        viewModelScope.launch { readSearchHistory() }
    }

    fun clearSearchHistory() {
        viewModelScope.launch { clearSavedSearchHistory() }
    }

    // 保存搜索关键词：最新的排在最前，重复的只留一个
    internal suspend fun saveSearchHistoryKeyword(keyword: String) {
        // Puts the keyword first and drops its older copy. For example, history [b, a] with
        // keyword a becomes [a, b], and a new keyword c gives [c, b, a].
        val saved = listOf(keyword) + uiState.value.searchHistoryKeywords.filter { it != keyword }
        // Persists the list as one string joined by a separator character before the in-memory
        // state changes.
        globalStateManager.setConfigValue("search_history_keywords", saved.joinToString("\u0001"))
        updateUiState { copy(searchHistoryKeywords = saved) }
    }
}
