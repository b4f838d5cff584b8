/*
 * Shows the paged recharge history by starting the first load once, then mapping the view model's
 * UI state onto a pull-to-refresh list with a load-more footer. The items, the refresh spinner and
 * the footer state all come from one collected state. Refresh and load-more gestures go back to
 * the view model as refresh() and loadMore() calls. Each row is drawn by RechargeFieldContent with
 * index 0, which shares that collected State.
 */
package com.peldeto.stm.ui.page.person

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.EmptyCenterLayout
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.TitleAlignment
import com.peldeto.stm.viewmodel.wallet.RechargeHistoryViewModel

@Composable
fun RechargeHistoryScreen() {
    // The view model is scoped to the hosting activity.
    val viewModel = hiltViewModel<RechargeHistoryViewModel>(LocalContext.current as ComponentActivity)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and the
    // latest value is picked up again when the screen returns.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // LaunchedEffect(Unit) runs once each time this screen enters composition, not on
    // recomposition, so loadInitial is called again on every visit while the activity-scoped view
    // model keeps its earlier state.
    LaunchedEffect(Unit) {
        viewModel.loadInitial()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // The back arrow pops the navigation stack through Navigator3, and the transparent bar
        // lets the Column's white background show through.
        ActionBar(
            "充值记录",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            actions = emptyList(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )

        // Rows are keyed by trade id (or by list position when a record has none) so item state
        // follows the record when the list reorders or grows.
        // Each row gets the State object itself, so RechargeFieldContent reads the current
        // userInfo.
        RefreshableLazyColumn(
            items = state.value.items,
            key = { item -> item.tradeId ?: "no-trade-id:${state.value.items.indexOfFirst { it === item }}" },
            isRefreshing = state.value.isLoading && !state.value.isLoadingMore,
            onRefresh = {
                viewModel.refresh()
            },
            loadMoreState = when {
                // noMoreData is checked first, so the footer shows End even while isLoadingMore is
                // still true, and Idle is used only when neither flag is set.
                state.value.noMoreData -> LoadMoreState.End
                state.value.isLoadingMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onLoadMore = {
                viewModel.loadMore()
            },
            contentPadding = PaddingValues(12.dp),
            listState = rememberLazyListState(),
            emptyContent = {
                EmptyCenterLayout(text = "暂无充值记录")
            },
        ) { item ->
            RechargeFieldContent(state, 0)(item)
        }
    }
}
