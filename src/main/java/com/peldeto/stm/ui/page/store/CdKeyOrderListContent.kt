package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

/**
 * CD KEY 订单列表内容组件
 */
@Composable
fun CdKeyOrderList(listState: LazyListState?) {
    // Scoped to the Activity, so this state is shared with other Activity-scoped callers; the cast
    // throws outside a ComponentActivity.
    val viewModel: CDKeyViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var selectedFilter by rememberSaveable { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // Unit key: refreshes once on entering composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(c0.r_2.c, c0.y_2.b)
    ) {

        // Refreshable and Loadable List
        RefreshableLazyColumn(
            items = uiState.orders,
            keySelector = { it.id },
            isRefreshing = uiState.isLoading && !uiState.isLoadingMore,
            onRefresh = viewModel::refresh,
            loadMoreState = when {
                // noMoreData is checked first, so End shows even while isLoadingMore is still
                // true.
                uiState.noMoreData -> LoadMoreState.End
                uiState.isLoadingMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onLoadMore = viewModel::loadMore,
            contentPadding = PaddingValues(0.dp),
            listState = listState ?: rememberLazyListState(),
            emptyContent = { OrderEmptyContent() },
            itemContent = { Text("") }
        )

    }
}
