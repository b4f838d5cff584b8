/*
 * Builds paging lists and grids with pull to refresh. The caller's modifier sizes a
 * PullToRefreshBox holding a full-size lazy container. Two LaunchedEffects share a remembered
 * hasScrolledDown flag, and the second hands the load-more callback to a bottom-reached observer
 * that is enabled only while loadMoreState is Idle. Content runs header first, then either one
 * empty slot (list empty and not refreshing) or the items plus a LoadMoreFooter drawn from
 * loadMoreState. Both public grids forward to one private RefreshableGrid.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 距底部还剩多少项时触发加载更多 */
private const val LOAD_MORE_BUFFER = 2

/** 空数据占位：文字居中 */
@Composable
fun EmptyCenterLayout(
    modifier: Modifier = Modifier,
    text: String,
) {
    // fillMaxSize is chained after the caller's modifier, so the text centers in all the space the
    // parent allows, such as the viewport-sized empty item of the list.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** 列表底部的加载更多状态；出错时点击重试 */
@Composable
private fun LoadMoreFooter(
    loadMoreState: LoadMoreState,
    onLoadMore: () -> Unit,
) {
    // In Idle nothing is drawn inside, yet 12dp of padding on each side still leaves a 24dp-tall
    // blank band under the items.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only Error is clickable: it shows the error's message, or a fixed retry text when that
        // is null, and a tap calls onLoadMore directly; End shows fixed text with no action.
        when (loadMoreState) {
            LoadMoreState.Idle -> {}
            LoadMoreState.Loading -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            LoadMoreState.End -> Text(
                text = "没有更多了",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            is LoadMoreState.Error -> Text(
                text = loadMoreState.message ?: "加载失败，点击重试",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.clickable(onClick = onLoadMore),
            )
        }
    }
}

/** 下拉刷新 + 滚到底部加载更多的列表；列表为空且不在刷新时显示 emptyContent */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> RefreshableLazyColumn(
    items: List<T>,
    key: ((T) -> Any)? = null,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    loadMoreState: LoadMoreState = LoadMoreState.Idle,
    onLoadMore: () -> Unit = {},
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    listState: LazyListState = rememberLazyListState(),
    header: (@Composable () -> Unit)? = null,
    emptyContent: @Composable () -> Unit = {},
    itemContent: @Composable (T) -> Unit,
) {
    // Load more starts only after the user has scrolled, so a short first page does not chain
    // requests by itself.
    val hasScrolledDown = remember { mutableStateOf(false) }
    // Reading the latest onLoadMore through this state lets the effects keep running when the
    // caller passes a new lambda on recomposition, instead of restarting or calling a stale one.
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    // Keyed only on listState, this effect starts once per list state with enabled true and the
    // shared hasScrolledDown; a different listState restarts it.
    LaunchedEffect(listState, block = OnBottomReachedEffect(true, listState, hasScrolledDown))
    // Each change of hasScrolledDown or loadMoreState restarts this effect with a fresh enabled
    // value. Going from Idle to Loading cancels the enabled observer and starts a disabled one,
    // and the return to Idle enables it again, while End and Error stay disabled.
    LaunchedEffect(listState, hasScrolledDown.value, loadMoreState) {
        listState.observeBottomReached(
            enabled = loadMoreState == LoadMoreState.Idle,
            hasScrolledDown = hasScrolledDown,
            buffer = LOAD_MORE_BUFFER,
            onLoadMore = { currentOnLoadMore() },
        )
    }
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
        ) {
            if (header != null) {
                item { header() }
            }
            // While refreshing, an empty list skips the empty slot. On a first load with
            // isRefreshing true and no items, only the header, if any, and the footer are
            // composed, and in Idle the footer draws nothing.
            if (items.isEmpty() && !isRefreshing) {
                // fillParentMaxSize sizes this item to the list's viewport so emptyContent can
                // center in the visible area.
                item { Box(modifier = Modifier.fillParentMaxSize()) { emptyContent() } }
            } else {
                // Keys from key must be unique across items, since the lazy list rejects
                // duplicates; with null, positions act as keys.
                items(items, key = key) { item -> itemContent(item) }
                item { LoadMoreFooter(loadMoreState, onLoadMore) }
            }
        }
    }
}

/** 下拉刷新 + 滚到底部加载更多的网格；网格为空且不在刷新时显示 emptyContent */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> RefreshableLazyGrid(
    items: List<T>,
    columns: GridCells,
    key: ((T) -> Any)? = null,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    loadMoreState: LoadMoreState = LoadMoreState.Idle,
    onLoadMore: () -> Unit = {},
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    gridState: LazyGridState = rememberLazyGridState(),
    emptyContent: @Composable () -> Unit = {},
    itemContent: @Composable (T) -> Unit,
) {
    // Forwards with both headers null, so only the items or the empty slot sit above the footer.
    RefreshableGrid(
        items = items,
        columns = columns,
        key = key,
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        loadMoreState = loadMoreState,
        onLoadMore = onLoadMore,
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        gridState = gridState,
        scrollHeaderContent = null,
        stickyHeaderContent = null,
        emptyContent = emptyContent,
        itemContent = itemContent,
    )
}

/**
 * 带随列表滚走的头部和吸顶头部的刷新网格；onRetry 在滚到底部和点击出错的底栏时加载下一页
 */
@Composable
fun <T> RefreshableLazyGridWithScrollHeader(
    items: List<T>,
    columns: GridCells,
    key: ((T) -> Any)? = null,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    loadMoreState: LoadMoreState = LoadMoreState.Idle,
    onRetry: () -> Unit = {},
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    gridState: LazyGridState = rememberLazyGridState(),
    scrollHeaderContent: @Composable () -> Unit = {},
    stickyHeaderContent: @Composable () -> Unit = {},
    itemContent: @Composable (T) -> Unit,
) {
    // onRetry serves both the bottom-reached observer and the footer tap. Header defaults are
    // empty lambdas, not null, so both header items are always emitted, and an empty list shows a
    // blank full-span item.
    RefreshableGrid(
        items = items,
        columns = columns,
        key = key,
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        loadMoreState = loadMoreState,
        onLoadMore = onRetry,
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        gridState = gridState,
        scrollHeaderContent = scrollHeaderContent,
        stickyHeaderContent = stickyHeaderContent,
        emptyContent = {},
        itemContent = itemContent,
    )
}

/**
 * Shared grid body: the same effects, refresh box and empty rule as RefreshableLazyColumn, plus a
 * full-width scroll header, a sticky header, and full-width empty and footer items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> RefreshableGrid(
    items: List<T>,
    columns: GridCells,
    key: ((T) -> Any)?,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    loadMoreState: LoadMoreState,
    onLoadMore: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    gridState: LazyGridState,
    scrollHeaderContent: (@Composable () -> Unit)?,
    stickyHeaderContent: (@Composable () -> Unit)?,
    emptyContent: @Composable () -> Unit,
    itemContent: @Composable (T) -> Unit,
) {
    val hasScrolledDown = remember { mutableStateOf(false) }
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    LaunchedEffect(gridState) {
        gridState.observeGridBottomReached(enabled = true, hasScrolledDown = hasScrolledDown)
    }
    LaunchedEffect(gridState, hasScrolledDown.value, loadMoreState) {
        collectOnGridBottomReached(
            enabled = loadMoreState == LoadMoreState.Idle,
            hasScrolledDown = hasScrolledDown,
            state = gridState,
            buffer = LOAD_MORE_BUFFER,
            onLoadMore = { currentOnLoadMore() },
        )
    }
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier) {
        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
        ) {
            if (scrollHeaderContent != null) {
                // GridItemSpan(maxLineSpan) takes the whole row, so with GridCells.Fixed(2) the
                // header spans both columns instead of filling one cell.
                item(span = { GridItemSpan(maxLineSpan) }) { scrollHeaderContent() }
            }
            if (stickyHeaderContent != null) {
                // The sticky header comes after the scroll header, so the scroll header scrolls
                // away and the sticky one then stays pinned at the top.
                stickyHeader { stickyHeaderContent() }
            }
            if (items.isEmpty() && !isRefreshing) {
                item(span = { GridItemSpan(maxLineSpan) }) { emptyContent() }
            } else {
                items(items, key = key) { item -> itemContent(item) }
                // Full span again: after three items in two columns, the footer starts a new row
                // rather than filling the empty fourth cell.
                item(span = { GridItemSpan(maxLineSpan) }) { LoadMoreFooter(loadMoreState, onLoadMore) }
            }
        }
    }
}
