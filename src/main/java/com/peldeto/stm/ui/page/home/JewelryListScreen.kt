/*
 * Shows a two-column grid of jewelry items drawn from HomeViewModel's uiState, under a transparent
 * action bar and a search row. A saveable filter state and the local data state are handed to
 * HomeFilterAction objects that serve search, pull-to-refresh and load-more, and these differ only
 * by their integer code. InitJewelryList fetches the first data, and the grid's spinner and footer
 * come from the isLoading, isMore and isEnd flags.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyGrid
import com.galnolio.core.ui.components.TitleAlignment
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel
import routes.CategoryRoute

@Composable
fun JewelryListScreen(key: CategoryRoute) {
    // Grid state is hoisted and passed to the grid, so the scroll position survives recomposition.
    val gridState = rememberLazyGridState()
    val expanded = remember { mutableStateOf(false) }
    val localState = LocalDataState.current
    val scope = rememberCoroutineScope()
    val viewModel: HomeViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Saved through FilterState.saver, so the chosen filters survive configuration changes. The
    // same holder is shared by all three HomeFilterAction instances below.
    val filterState = rememberSaveable(stateSaver = FilterState.saver) { mutableStateOf(FilterState()) }

    // 当前游戏变化时重新加载数据
    LaunchedEffect(localState.gameItem) {
        // Runs on first composition and again whenever gameItem changes. The current game's id goes
        // with each request rather than into filterState.
        InitJewelryList(localState, viewModel, filterState)
    }


    // Five evenly spaced stops fall at 0, 0.25, 0.5, 0.75 and 1. The top quarter is pure white, it
    // blends to grey by the midpoint, and the rest stays grey.
    val colors = listOf(
        Color.White,
        Color.White,
        Color(0xFFF2F3F5),
        Color(0xFFF2F3F5),
        Color(0xFFF2F3F5)
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(colors))
    ) {
        // Back navigation is a bound reference to invoke on a HomeNavAction built with code 7.
        ActionBar(
            title = "饰品市场",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = HomeNavAction(7)::invoke,
            actions = listOf(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center
        )

        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            // 搜索栏
            SearchBar(
                onClick = HomeFilterAction(filterState, viewModel, localState, 3)::invoke
            )
        }
        // A fetch with isMore set shows only the footer loader, not the top refresh spinner. An
        // empty list renders nothing, because emptyContent is blank.
        RefreshableLazyGrid(
            items = uiState.jewelryAllData,
            columns = GridCells.Fixed(2),
            isRefreshing = uiState.isLoading && !uiState.isMore,
            onRefresh = HomeFilterAction(filterState, viewModel, localState, 4)::invoke,
            loadMoreState = when {
                // isEnd is tested first, so the footer shows End even if isMore is still true.
                uiState.isEnd -> LoadMoreState.End
                uiState.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onLoadMore = HomeFilterAction(filterState, viewModel, localState, 5)::invoke,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            gridState = gridState,
            emptyContent = { },
            itemContent = { item -> JewelryItemCard(item) }
        )
    }
}
