/*
 * Shows the seller's orders as a search bar above a refreshable, paged list that is fed by
 * sellOrderData from StoreViewModel. The search text lives in one saveable state. The search bar
 * action, the load-more callback and each card's action dispatcher all share that state, so paging
 * and card actions reuse the current query. A first load with an empty query starts when the
 * screen enters composition.
 */
package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.peldeto.stm.ui.page.home.HomeStoreAction
import com.peldeto.stm.ui.page.order.buy.SellOrderItemCard
import com.peldeto.stm.ui.page.order.sell.SellOrderActionDispatcher
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel

/**
 * 已出货订单列表（搜索栏 + 下拉刷新 + 加载更多）
 *
 * @param listState 为 null 时使用 rememberLazyListState()
 */
@Composable
fun StoreShippedScreen(listState: LazyListState?) {
    // The cast throws if the context is not a ComponentActivity; scoping to the activity shares
    // one view model with other composables using that owner.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: StoreViewModel = hiltViewModel(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The text survives configuration changes and process recreation through rememberSaveable.
    val state = rememberSaveable { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    // Runs once per entry into composition and always queries with an empty string, even if saved
    // text was restored.
    LaunchedEffect(Unit) {
        viewModel.getSellOrderList("")
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        SearchBar(
            searchType = "SELL",
            onClick = { HomeStoreAction(state, viewModel)() }
        )

        val orders = (uiState as StoreUiState).sellOrderData
        val lazyListState = listState ?: rememberLazyListState()
        // The refresh spinner shows only for a full load: isLoading true with isMore true gives
        // false.
        val isLoading = uiState.isLoading && !uiState.isMore
        // End wins over Loading, so isEnd and isMore both true gives End.
        val loadMoreState = when { uiState.isEnd -> LoadMoreState.End; uiState.isMore -> LoadMoreState.Loading; else -> LoadMoreState.Idle }

        RefreshableLazyColumn(
            items = orders,
            onRefresh = { },
            isRefreshing = isLoading,
            onLoadMore = { viewModel.getSellOrderList(state.value) },
            loadMoreState = loadMoreState,
            contentPadding = PaddingValues(12.dp),
            listState = lazyListState,
            itemContent = { item ->
                val onSubmitAction = remember(viewModel, item, scope, state, activity) {
                    // Kept per item until a key changes, so recomposition reuses one dispatcher
                    // per card.
                    SellOrderActionDispatcher(viewModel, item, scope, state, activity, 1)
                }
                SellOrderItemCard(true, item, onSubmitAction)
            },
        )
    }
}
