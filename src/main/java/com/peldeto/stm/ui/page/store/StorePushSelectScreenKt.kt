/*
 * Builds the item-selection subpage of the publish flow: a title bar, a search bar whose click
 * opens the filter popup, and a two-column refreshable grid of jewelry from HomeViewModel. The
 * ViewModel is obtained with the activity as owner, so other screens requesting HomeViewModel from
 * that activity get the same instance. An initial fetch runs whenever the selected game changes.
 * Refresh and load-more use StorePushSelectAction modes 1 and 2 over the popup's filter state, and
 * tapping an item opens its detail route with the route string as pushType.
 */
@file:JvmName("StorePushSelectScreenKt")

package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyGrid
import com.galnolio.core.ui.components.TitleAlignment
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.data.model.JewelryInfoVO
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.ui.page.buy.JewelItem
import routes.JewelryDetailRoute
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel
import routes.TradeRoute

/**
 * 发布-选择饰品 子页面
 */
@Composable
fun StorePushSelectScreen(key: TradeRoute) {
    // 获取 ViewModel
    val viewModel: HomeViewModel = hiltViewModel(LocalContext.current as ComponentActivity)

    // 收集界面状态 (homeViewModel.uiState) 更新界面
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // 本页局部上下文
    val localState = LocalDataState.current

    // Two separate filter states, both saved through FilterState.saver. gameState feeds only the
    // initial fetch. seleceItemState is edited by the popup and used for refresh and load more.
    @Suppress("UNCHECKED_CAST")
    val gameState = rememberSaveable(
        stateSaver = FilterState.saver,
        init = { mutableStateOf(FilterState()) }
    )
    // 筛选条件
    @Suppress("UNCHECKED_CAST")
    val seleceItemState = rememberSaveable(
        stateSaver = FilterState.saver,
        init = { mutableStateOf(FilterState()) }
    )

    // Keyed on the game item, so it runs on first composition and again on each game change. It
    // reads gameState, not seleceItemState, so filters chosen in the popup are not used here.
    LaunchedEffect(localState.gameItem) {
        viewModel.getJewelryData(
            isRefresh = true,
            filterState = gameState.value,
            gameId = localState.gameItem?.gameId ?: ""
        )
    }

    // With three evenly spaced stops, white fades to gray over the top half, and the equal last
    // two stops keep the lower half flat gray.
    val background = Brush.verticalGradient(
        listOf(Color(0xFFFFFFFF), Color(0xFFF2F3F5), Color(0xFFF2F3F5))
    )
    Column(
        modifier = Modifier
            .background(background)
            .fillMaxSize()
    ) {
        @Suppress("UNCHECKED_CAST")
        ActionBar(
            title = "选择饰品",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            actions = emptyList(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center
        )

        SearchBar(
            searchType = key.route,
            onClick = remember(seleceItemState, viewModel, localState) {
                // The three-argument constructor sets mode 0, so a click opens the filter popup
                // bound to seleceItemState.
                StorePushSelectAction(seleceItemState, viewModel, localState)
            }
        )

        // 列表内容
        val items = uiState.value.jewelryAllData
        val columns = GridCells.Fixed(2)
        // The refresh indicator shows only for loads that are not appends. For example, isLoading
        // true with isMore true shows no indicator.
        val isRefreshing = uiState.value.isLoading && !uiState.value.isMore
        // End takes priority: isEnd true gives End even while isMore is set. Otherwise isMore
        // gives Loading, and neither flag gives Idle.
        val loadMoreState = if (uiState.value.isEnd) {
            LoadMoreState.End
        } else {
            if (uiState.value.isMore) LoadMoreState.Loading else LoadMoreState.Idle
        }
        val gridState = rememberLazyGridState()
        // Remembered once so the key lambda stays the same object across recompositions, and a
        // null itemId maps to an empty string.
        val itemKey = remember { { item: JewelryInfoVO -> item.itemId.orEmpty() } }
        // Remembered per ViewModel, filter state and local state, so the grid gets stable
        // callbacks. Mode 1 refreshes and mode 2 loads more, both reading seleceItemState.
        val onRefresh = remember(viewModel, seleceItemState, localState) {
            StorePushSelectAction(viewModel, localState, seleceItemState, 1)
        }
        val onLoadMore = remember(viewModel, seleceItemState, localState) {
            StorePushSelectAction(viewModel, localState, seleceItemState, 2)
        }
        RefreshableLazyGrid(
            items = items,
            columns = columns,
            key = itemKey,
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            loadMoreState = loadMoreState,
            onLoadMore = onLoadMore,
            contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            gridState = gridState,
            emptyContent = {},
            itemContent = { item -> JewelItem(item, {}, { Navigator3.navigate(JewelryDetailRoute(item.copy(pushType = key.route))) }) }
        )
    }
}
