/*
 * Renders the home page of the item market: a tab bar with a game picker, a search row with a
 * filter button, and a refreshable two-column grid of items. The grid has a banner carousel above
 * it and a recommendation title above the items. HomeScreen reads HomeViewModel.uiState and the
 * LocalDataState globals, and turns the loading flags into the grid's refresh and load-more
 * states. HomeFilterAction and HomeNavAction objects built here handle filtering, refresh, retry
 * and navigation. HomeBanner, ProductItem, SearchBar and RecommendTitle draw the parts, and
 * ProductList gives a plain two-per-row layout without a lazy grid.
 */
@file:JvmName("HomeScreenKt")

package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.galnolio.core.navigation.Navigator3
import routes.JewelryDetailRoute
import routes.ScreenKey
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
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.ui.page.common.DialogLauncher
import com.peldeto.stm.ui.page.common.GlobalTopTabBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.peldeto.stm.data.model.BannerInfoVO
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

/**
 * Every element of bannerData must be a BannerInfoVO, because each page casts its element with as;
 * the List<Any> type does not enforce this.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeBanner(bannerData: List<Any>, height: Dp = 150.dp) {
    val size = bannerData.size
    // An empty list renders nothing, and returning here also keeps the page % size steps below
    // from dividing by zero.
    if (size == 0) return
    // Start in the middle of a virtually endless pager, aligned to the first banner
    val initialPage = remember(size) { Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size }
    // With Int.MAX_VALUE pages the user can swipe far in either direction. For 3 banners,
    // Int.MAX_VALUE / 2 is 1073741823, which is divisible by 3, so initialPage is 1073741823 and
    // page % 3 starts at 0, the first banner.
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    // The effect runs autoScrollBanner in a coroutine tied to this composition. Compose cancels
    // and restarts it when the banner count changes, and cancels it when the banner leaves the
    // screen.
    LaunchedEffect(size) {
        autoScrollBanner(size, pagerState)
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // A Box, not a Column, so the indicator row can overlay the bottom of the pager instead of
        // taking its own height.
        Box(modifier = Modifier.fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            // The page index wraps by the banner count, so the endless pager repeats the list.
            val banner = bannerData[page % size] as BannerInfoVO
            // The tap does nothing unless jumpUrl is non-null and non-empty. The debounce keeps a
            // quick double tap from opening the page twice.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
                    .debouncedClickable { banner.jumpUrl?.takeIf { it.isNotEmpty() }?.let { GlobalUiBus.openWebPage(it) } },
                contentAlignment = Alignment.Center,
            ) {
                // The second argument is bannerLocation, or bannerType when bannerLocation is
                // null.
                AppAsyncImageWithState(
                    banner.pictureUrl,
                    banner.bannerLocation ?: banner.bannerType,
                    Modifier.fillMaxSize(),
                    mode = AppImageScaleMode.FillBounds,
                )
                // 渐变遮罩
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(listOf(Color(0x99000000), Color(0x55000000), Color(0x22000000))))
                )
            }
        }
        // 指示器在 Banner 容器内部，底部居中
        if (size > 1) {
            // Each dot is 6dp wide and the selected one is 18dp. For 3 banners at currentPage
            // 1073741824, 1073741824 % 3 is 1, so the second dot is the wide one.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Center,
            ) {
                for (idx in 0 until size) {
                    val isSelected = pagerState.currentPage % size == idx
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .width(if (isSelected) 18.dp else 6.dp)
                            .height(3.dp)
                            .background(if (isSelected) Color.White else Color.White.copy(alpha = 0.35f), RoundedCornerShape(2.dp))
                    )
                }
            }
        }
        }
    }
}

/**
 * A two-part card: an image area 96dp tall, then the name, price and on-sale count. A tap picks
 * its route from isEdit.
 */
@Composable
fun ProductItem(
    product: JewelryInfoVO,
    modifier: Modifier,
    isEdit: Boolean = false,
) {
    Card(
        modifier = modifier
            .debouncedClickable {
                // An item picked for publishing opens the publish form; otherwise its own market
                // (sell and buy lists).
                Navigator3.navigate(if (isEdit) JewelryDetailRoute(product) else ScreenKey(product))
            },
        shape = RoundedCornerShape(1.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // Children of a Box draw in order, so the remote item image is layered over the static
        // item_pic drawable filling the same area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.item_pic),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            AppAsyncImageWithState(
                product.itemPicUrl,
                product.itemName,
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                mode = AppImageScaleMode.FillHeight
            )
        }
        // The name keeps to one line and ends in an ellipsis, so every card in a grid row has the
        // same text height.
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
            Text(
                text = product.itemName.orEmpty(),
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.W500)) {
                            append("¥")
                        }
                        withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.W800)) {
                            // The price falls back from minSellUnitPrice to suggestionSellPrice,
                            // and shows "0.00" when both are null. It is appended as given, with
                            // no number formatting.
                            append(product.minSellUnitPrice ?: product.suggestionSellPrice ?: "0.00")
                        }
                    },
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFFF354F)
                )
                // A null sellItemCount shows as 0.
                Text(
                    text = "在售${product.sellItemCount ?: "0"}件",
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
            }
        }
    }
}

/**
 * Lays out products two per row in a plain Column. Every item is composed at once, so this suits
 * short lists rather than the paged grid.
 */
@Composable
fun ProductList(
    products: List<JewelryInfoVO>,
    isEdit: Boolean,
    tag: String,
) {
    // Despite its name, this 10dp value sets both the gap between rows and the gap between the two
    // cards in a row.
    val horizontalSpacing = 10.dp
    Column(verticalArrangement = Arrangement.spacedBy(horizontalSpacing)) {
        // chunked(2) turns 5 products into rows of 2, 2 and 1.
        products.chunked(2).forEach { rowGoods ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            ) {
                // Each card gets a copy of its item with pushType set to tag, so the card carries
                // the list's tag.
                rowGoods.forEach { item ->
                    ProductItem(
                        product = item.copy(pushType = tag),
                        modifier = Modifier
                            .weight(1f),
                        isEdit = isEdit,
                    )
                }
                // A lone item in the last row is paired with an equal-weight Spacer, so it keeps
                // half the width instead of stretching across the row.
                if (rowGoods.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A caller may pass its own LazyGridState, for example to control the grid's scroll from outside.
 * Otherwise a state remembered here is used.
 */
@Composable
fun HomeScreen(
    lazyGridState: LazyGridState?,
) {
    // The pager has zero pages and is used only by the tab bar.
    val pagerState = rememberPagerState { 0 }
    val gridState = lazyGridState ?: rememberLazyGridState()
    val globalData = LocalDataState.current

    val viewModel: HomeViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isRefreshing by rememberSaveable { mutableIntStateOf(1) }
    // The filter and the hasInitialized flag are saved with rememberSaveable. They survive
    // recreation, so InitHomeScreen sees what was already set up.
    val filterState = rememberSaveable(stateSaver = FilterState.saver) { mutableStateOf(FilterState()) }
    val hasInitialized = rememberSaveable { mutableStateOf(false) }
    val gameItem = globalData.gameItem


    // Runs InitHomeScreen again each time the global gameItem changes.
    LaunchedEffect(gameItem) {
        InitHomeScreen(globalData, viewModel, hasInitialized, filterState)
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
        // The tab bar with the game picker at its end, as the decompiled header had it: the picked
        // game becomes the current one and the recommendations reload for it.
        TopBar {
            // DialogLauncher(...) returns something callable, and the trailing () invokes it at
            // once on long-click. A picked game with a null gameId passes an empty id.
            GlobalTopTabBar(listOf("买饰品"), pagerState, {}, onTabLongClick = { game ->
                DialogLauncher(game, globalData.jewelryGame.orEmpty(), globalData, { picked: JewelryGameVO ->
                    viewModel.getRecommendedJewelry(true, filterState.value, picked.gameId ?: "")
                }, 0)()
            })
        }
        Row(modifier = Modifier.padding(horizontal = 12.dp)) {
            // The filter icon, pull-to-refresh and retry each get their own HomeFilterAction over
            // the same filterState, viewModel and globalData. They differ only in the last
            // argument: 0, 1 or 2.
            SearchBar(
                onClick = HomeFilterAction(filterState, viewModel, globalData, 0)::invoke,
            )
        }

        val list = uiState.jewelryData
        // The refresh indicator shows only for a load that is not a load-more. Fetching the next
        // page therefore shows the grid's load-more state instead of the pull-to-refresh spinner.
        val isRefreshState = uiState.isLoading && !uiState.isMore

        // isEnd is checked first, so End wins even if isMore is also set.
        val loadMoreState = when {
            uiState.isEnd -> LoadMoreState.End
            uiState.isMore -> LoadMoreState.Loading
            else -> LoadMoreState.Idle
        }

        // Items are wrapped with their index, and the index is the key, so each key is the item's
        // position in jewelryData. The banner goes in as the scroll header and RecommendTitle as
        // the sticky header.
        RefreshableLazyGridWithScrollHeader(
            items = list.withIndex().toList(),
            columns = GridCells.Fixed(2),
            key = { it.index },
            isRefreshing = isRefreshState,
            onRefresh = HomeFilterAction(filterState, viewModel, globalData, 1)::invoke,
            loadMoreState = loadMoreState,
            onRetry = HomeFilterAction(filterState, viewModel, globalData, 2)::invoke,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            gridState = gridState,
            scrollHeaderContent = {
                HomeBanner(uiState.bannerData)
            },
            stickyHeaderContent = {
                RecommendTitle()
            },
        ) { data ->
            ProductItem(data.value, modifier = Modifier, isEdit = false)
        }

    }
}

/**
 * The search field is only a tappable row that runs HomeNavAction(4). onClick is called only from
 * the filter icon.
 */
@Composable
fun SearchBar(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row takes all width left over from the filter icon. debouncedClickable comes before
        // background and padding, so the whole padded, tinted box responds to taps.
        Row(
            modifier = Modifier
                .weight(1f)
                .debouncedClickable {
                    HomeNavAction(4)()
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
    // SpaceBetween puts the title at the left edge and the "查看更多" link at the right.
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
        // Tapping the "查看更多" text or its arrow runs HomeNavAction(2), debounced like the other
        // taps on this screen.
        Row(
            modifier = Modifier.debouncedClickable {
                HomeNavAction(2)()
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
