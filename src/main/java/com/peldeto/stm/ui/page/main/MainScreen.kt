/*
 * Hosts the app's main page: a pager whose pages are chosen by index, above a bottom bar of five
 * tabs. MainScreen owns every scroll state and the saveable state holder. It hands them both to
 * the page content and to the bar, and starts a one-time init, an order-notice popup, a category
 * reload and a lifecycle observer tied to the GlobalViewModel. The bar takes its selection from
 * the pager's current page and builds each tab's click handler from the same pager, scroll states
 * and tap-tracking state, while badge counts come from the view model's unread data. Tab index is
 * the shared key: it picks the title, icon, badge sum and page.
 */
package com.peldeto.stm.ui.page.main

import com.peldeto.stm.ui.page.buy.BuyScreen
import com.peldeto.stm.ui.page.home.HomeScreen
import com.peldeto.stm.ui.page.person.AboutPage
import com.peldeto.stm.ui.page.store.StoreScreen
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.peldeto.app.R
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.data.model.UnreadInfo
import com.peldeto.stm.ui.page.key.CDKeyScreen
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 主界面：底部五个标签（首页、店铺、游戏库、求购、我的）与横向分页
 */
@Composable
fun MainScreen() {
    // The page count is the size of this list
    val tabTitles = listOf("首页", "店铺", "游戏库", "求购", "我的")
    // Starts on page 0 (首页); the page count is read through the lambda, so it follows
    // tabTitles.size.
    val pagerState = rememberPagerState(0) { tabTitles.size }
    val scope = rememberCoroutineScope()
    // uiState is collected only while the lifecycle is at least STARTED, so badges and notices
    // stop updating in the background and catch up on return.
    val viewModel: GlobalViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // All list, grid and scroll states live here, so each page keeps its position off screen
    val homeGridState = rememberLazyGridState()
    val storeListState = rememberLazyListState()
    val cdKeyGridState = rememberLazyGridState()
    val buyListState = rememberLazyListState()
    val mineScrollState = rememberScrollState()
    // Read from a composition local; its gameItem drives the category effect below.
    val localDataState = LocalDataState.current
    // One holder serves all pages; MainPagerPage gives each page its own key in it, so a page's
    // rememberSaveable state is kept after that page leaves composition.
    val saveableStateHolder = rememberSaveableStateHolder()
    // Last tap time and last tapped tab, for the double tap that scrolls a tab to the top
    val lastTapTime = remember { mutableLongStateOf(0L) }
    // -1 is below every tab index 0–4, so it never equals the first tab tapped.
    val selectedTab = remember { mutableIntStateOf(-1) }
    // Unlike the plain remember calls above, rememberSaveable keeps this flag across activity
    // recreation, so the value handed to the init effect is not reset by a rotation.
    val hasInitialized = rememberSaveable { mutableStateOf(false) }
    // One source for every tab: it drops all interactions, so tabs show no ripple
    val interactionSource = remember { EmptyInteractionSource() }

    // Keyed on Unit, this runs once when MainScreen enters composition, and again only if the
    // screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        mainScreenInitEffect(viewModel, hasInitialized, localDataState)
    }
    // A new order-change notice pops up once over the main screen
    LaunchedEffect(uiState.orderNotice?.messageNoticeId) {
        // Keyed on the notice id, so recomposition does not show the same notice again, a new id
        // does show, and a notice with no order shows nothing.
        uiState.orderNotice?.order?.let { order ->
            GlobalUiBus.showPopup({ MainPageSlotContent(order, 2)() }, DialogStyle.Center)
        }
    }
    // Categories are loaded again whenever another game is picked
    LaunchedEffect(localDataState.gameItem) {
        // Restarted on each gameItem change; a run still in progress for the previous game is
        // cancelled.
        mainScreenCategoryEffect(localDataState, viewModel)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, the observer is removed from the old
    // lifecycle and a new one is added. Leaving composition also removes it, so no lifecycle that
    // outlives this screen keeps holding the view model.
    DisposableEffect(lifecycleOwner) {
        val observer = ViewModelCleanupObserver(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Built during composition and invoked with the Scaffold's inner padding, so page content is
    // laid out clear of the bottom bar.
    val content = MainScaffoldContent(
        pagerState, saveableStateHolder, homeGridState, storeListState, cdKeyGridState, buyListState, mineScrollState,
    )
    Scaffold(
        bottomBar = {
            MainBottomBar(
                tabTitles, pagerState, scope, homeGridState, mineScrollState, selectedTab, lastTapTime, uiState.unreadData, interactionSource,
            )
        },
    ) { innerPadding -> content(innerPadding) }
}

/**
 * 底部导航栏：顶部 2dp 渐变阴影，其下 64dp 高的标签栏
 */
@Composable
fun MainBottomBar(
    tabTitles: List<String>,
    pagerState: PagerState,
    scope: CoroutineScope,
    gridState: LazyGridState,
    scrollState: ScrollState,
    selectedTab: MutableIntState,
    lastTapTime: MutableLongState,
    unreadData: UnreadInfo,
    interactionSource: MutableInteractionSource,
) {
    Column {
        // Top strip: a 2dp vertical gradient from translucent black to transparent. It stands in
        // for a shadow, because the bar below has zero tonal elevation.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(Brush.verticalGradient(listOf(Color(0x11000000), Color.Transparent)))
        )
        NavigationBar(
            modifier = Modifier.height(64.dp),
            containerColor = Color.White,
            contentColor = Color.White,
            tonalElevation = 0.dp,
        ) {
            // The same index picks the icon and the badge sum, and is compared with the pager's
            // current page.
            tabTitles.forEachIndexed { index, label ->
                // Selection comes only from the pager's current page
                val selected = pagerState.currentPage == index
                // Rebuilt only when these inputs change. selectedTab and lastTapTime are left out
                // of the keys because they are remembered holders: their identity stays fixed
                // while their values change.
                val onClick = remember(selected, index, scope, gridState, scrollState, pagerState) {
                    TabReselectAction(selected, index, scope, selectedTab, lastTapTime, gridState, scrollState, pagerState)
                }
                // alwaysShowLabel is off and NavigationItemIcon draws the label text inside the
                // icon slot. The transparent indicator leaves only icon and text color to mark the
                // selected tab.
                NavigationBarItem(
                    selected = selected,
                    onClick = onClick,
                    icon = { NavigationItemIcon(label, index, selected, tabBadgeCount(unreadData, index)) },
                    modifier = Modifier.background(Color.White, RectangleShape),
                    alwaysShowLabel = false,
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = MaterialTheme.colorScheme.primary,
                        selectedTextColor = MaterialTheme.colorScheme.primary,
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                    interactionSource = interactionSource,
                )
            }
        }
    }
}

/**
 * 未读消息数：店铺标签为卖家的订单，我的标签为个人页列出的订单
 */
private fun tabBadgeCount(unreadData: UnreadInfo, index: Int): Int = when (index) {
    // Index 1 is the store tab, which sums two seller-side counts. Example: 2 item orders + 1
    // CD-key order → badge "3".
    1 -> unreadData.sellItemOrderCountOfSeller + unreadData.sellCdkeyOrderCountOfSeller
    // Index 4 is the mine tab, which sums three counts. Every other index returns 0, so those tabs
    // never get a badge.
    4 -> unreadData.sellItemOrderCountOfBuyer + unreadData.buyItemOrderCountOfSeller + unreadData.sellCdkeyOrderCountOfBuyer
    else -> 0
}

/**
 * 标签图标（带未读角标）与标题
 */
@Composable
fun NavigationItemIcon(label: String, index: Int, selected: Boolean, badgeCount: Int) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge lambda emits nothing for counts of 0 or below, so no badge is drawn.
        BadgedBox(badge = { if (badgeCount > 0) Badge { Text("$badgeCount") } }) {
            // Icon order matches page order: 0 home, 1 store, 2 key, 3 buy, anything else mine
            val resId = when (index) {
                0 -> if (selected) R.drawable.ic_nav_home_selected else R.drawable.ic_nav_home_unselected
                1 -> if (selected) R.drawable.ic_nav_store_selected else R.drawable.ic_nav_store_unselected
                2 -> if (selected) R.drawable.ic_nav_key_selected else R.drawable.ic_nav_key_unselected
                3 -> if (selected) R.drawable.ic_nav_buy_selected else R.drawable.ic_nav_buy_unselected
                else -> if (selected) R.drawable.ic_nav_mine_selected else R.drawable.ic_nav_mine_unselected
            }
            // The tab label doubles as the image's content description for accessibility.
            Image(painter = painterResource(resId), contentDescription = label, modifier = Modifier.size(24.dp))
        }
        // One line only, so a long title cannot push the 64dp bar out of shape.
        Text(text = label, maxLines = 1, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * 各内容区：每页以自己的 key 保存状态；4 及以外的序号都显示“我的”
 */
@Composable
fun MainPagerPage(
    pageIndex: Int,
    saveableStateHolder: SaveableStateHolder,
    homeListState: LazyGridState,
    storeListState: LazyListState,
    cdKeyListState: LazyGridState,
    buyListState: LazyListState,
    mineScrollState: ScrollState,
    pagerState: PagerState,
) {
    // The keys must stay distinct and unchanged. Renaming a key drops that page's saved state, and
    // reusing one key for two pages would mix their state.
    when (pageIndex) {
        0 -> saveableStateHolder.SaveableStateProvider("home") { HomeScreen(homeListState) }
        1 -> saveableStateHolder.SaveableStateProvider("store") { StoreScreen(storeListState) }
        2 -> saveableStateHolder.SaveableStateProvider("cdKey") { CDKeyScreen(cdKeyListState) }
        3 -> saveableStateHolder.SaveableStateProvider("buy") { BuyScreen(buyListState) }
        else -> saveableStateHolder.SaveableStateProvider("mine") { AboutPage.PersonScreen(mineScrollState, pagerState) }
    }
}
