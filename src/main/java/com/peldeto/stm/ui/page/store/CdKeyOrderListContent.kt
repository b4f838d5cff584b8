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
import com.galnolio.core.ui.components.EmptyCenterLayout
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.peldeto.stm.ui.page.key.CDKeyNavCallback
import com.peldeto.stm.ui.page.order.cdkey.CDKeyOrderItemCard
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
        CDKeyNavCallback(viewModel, 5)()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.White, androidx.compose.ui.graphics.RectangleShape)
    ) {

        // Refreshable and Loadable List
        RefreshableLazyColumn(
            items = uiState.cdKeySellOrderData,
            key = { it.orderNo.toString() },
            isRefreshing = uiState.isLoading && !uiState.isMore,
            onRefresh = CDKeyNavCallback(viewModel, 5),
            loadMoreState = when {
                // isEnd is checked first, so End shows even while isMore is still
                // true.
                uiState.isEnd -> LoadMoreState.End
                uiState.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onLoadMore = CDKeyNavCallback(viewModel, 6),
            contentPadding = PaddingValues(0.dp),
            listState = listState ?: rememberLazyListState(),
            emptyContent = { OrderEmptyContent() },
            itemContent = { CDKeyOrderItemCard(isSeller = true, item = it, onClick = {}) }
        )

    }
}

/**
 * 订单列表空状态
 */
@Composable
private fun OrderEmptyContent() {
    EmptyCenterLayout(text = "哎呀，什么都没有呀")
}
