package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyGridWithScrollHeader
import com.galnolio.core.ui.components.TopBar
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

@Composable
fun HomeBanner(bannerData: List<Any>, height: Dp = 150.dp) {
    val size = bannerData.size
    // An empty list returns before initialPage is computed, which also keeps the "% size" below
    // from dividing by zero.
    if (size == 0) return
    // Start in the middle of a virtually endless pager, aligned to the first banner
    val initialPage = remember(size) { Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size }
    // The page count is Int.MAX_VALUE, so the user can swipe about a billion pages either way.
    // initialPage % size is always 0. For size 3, Int.MAX_VALUE / 2 = 1073741823, which is already
    // a multiple of 3.
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    LaunchedEffect(size) {
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {

            }
        }
    }
}

@Composable
fun ProductItem(
    product: JewelryInfoVO,
    modifier: Modifier,
    isEdit: Boolean = false,
) {
    Card(
        modifier = modifier
            .debouncedClickable {
            },
        shape = RoundedCornerShape(1.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {

    }
}

@Composable
fun ProductList(
    products: List<JewelryInfoVO>,
    isEdit: Boolean,
    tag: String,
) {
    val horizontalSpacing = 10.dp
    // The same 10.dp is used as the gap between rows and between the two cells of a row.
    Column(verticalArrangement = Arrangement.spacedBy(horizontalSpacing)) {
        // Items are split into pairs, so an odd count leaves one last row of one. For example, 5
        // products give rows of 2, 2 and 1.
        products.chunked(2).forEach { rowGoods ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            ) {
                rowGoods.forEach { item ->
                    ProductItem(
                        product = item.copy(tag = tag),
                        modifier = Modifier
                            .weight(1f),
                        isEdit = isEdit,
                    )
                }
                if (rowGoods.size == 1) {
                    // A lone item in the last row would take the full width with weight 1f, so an
                    // equal-weight spacer holds it at half width, in line with the rows above.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun HomeScreen(
    lazyGridState: LazyGridState?,
) {
    val pagerState = rememberPagerState { 0 }
    // A grid state from the caller is used when given, so the caller can read or drive the scroll;
    // otherwise a locally remembered one is used.
    val gridState = lazyGridState ?: rememberLazyGridState()
    val globalData = LocalDataState.current

    val viewModel: HomeViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isRefreshing by rememberSaveable { mutableIntStateOf(1) }
    // The custom saver lets the filter survive configuration changes and activity recreation.
    var filterState by rememberSaveable(stateSaver = FilterState.saver) { mutableStateOf(FilterState()) }
    val gameItem = globalData.gameItem


    LaunchedEffect(gameItem) {

    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White,
                        Color.White,
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5),
                    )
                )
            ),
    ) {
        TopBar {
            SearchBar(
                onClick = {

                },
            )
        }

        val list = uiState.jewelryData
        // The refresh indicator shows only for a load that is not a load-more, so paging does not
        // show the top spinner.
        val isRefreshState = uiState.isLoading && !uiState.isMore

        // isEnd is checked first, so End wins even when isMore is also true.
        val loadMoreState = when {
            uiState.isEnd -> LoadMoreState.End
            uiState.isMore -> LoadMoreState.Loading
            else -> LoadMoreState.Idle
        }

        RefreshableLazyGridWithScrollHeader(
            items = list,
            columns = GridCells.Fixed(2),
            key = { it.hashCode() },
            isRefreshing = isRefreshState,
            onRefresh = {
            },
            loadMoreState = loadMoreState,
            onRetry = {
            },
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            gridState = gridState,
            scrollHeaderContent = {

            },
            stickyHeaderContent = {

            },
        ) { data ->
            ProductItem(data, modifier = Modifier, isEdit = false)
        }

    }
}

@Composable
fun SearchBar(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .debouncedClickable {
                }
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.mipmap.ic_search_new),
                contentDescription = "search",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = "输入饰品关键词搜索饰品",
                modifier = Modifier.padding(vertical = 10.dp),
                color = Color(0xFFC0C1C2),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
            )
        }
        Icon(
            painter = painterResource(R.mipmap.ic_homepage_filter_new),
            contentDescription = "filter",
            modifier = Modifier.size(24.dp).debouncedClickable {
                onClick()
            },
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * 为你推荐 标题
 */
@Composable
fun RecommendTitle() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "为你推荐",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        Row(
            modifier = Modifier.debouncedClickable {
            },
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "查看更多",
                modifier = Modifier.padding(vertical = 4.dp),
                color = Color(0xFF8D9095),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp),
            )
            Icon(
                painter = painterResource(R.mipmap.ic_xiegang_right_new),
                contentDescription = "more",
                tint = Color(0xFF8D9095),
            )
        }
    }
}
