/*
 * Renders two Compose screens for buy requests: a detail page for one request and a three-tab host
 * page. The detail screen first shows the BuyingInfoVO carried in its navigation key. It asks
 * BuyViewModel once for fresh details and swaps them in only when the returned buyItemId matches
 * the key's. Its bottom button either unpublishes the user's own request and pops back, or turns
 * the request into a SellItemInfoVO and opens the form route. The tab screen keeps a
 * HorizontalPager and a custom TabRow in step, and saves each page's state by page index.
 */
@file:JvmName("BuyingDetailsScreenKt")

package com.peldeto.stm.ui.page.buy

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.TopBar
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.ui.page.store.RichHtmlContent
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.launch
import routes.BuyItemKey
import routes.FormRoute
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.BuyingInfoVO

/**
 * 求购详情屏 - 包含顶部标题栏和详情内容
 */
@Composable
fun BuyingDetailsScreen(key: BuyItemKey) {
    // The ViewModel is scoped to the hosting activity, not to this destination, so it is shared
    // across screens and uiState.buyingDetails may still hold another request's data when this
    // screen opens.
    val viewModel: BuyViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    // 从 ViewModel 观察UI状态
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // 当前展示的求购信息
    var buyingInfoState = remember { mutableStateOf(key.buyingInfo) }
    // Read from the navigation key rather than from the refreshed state, so the button's mode
    // stays fixed even if the fetched details carry a different typeAction.
    val typeAction = key.buyingInfo.typeAction
    // rememberSaveable keeps the flag across configuration changes, so rotating the screen does
    // not fetch again. The activity-scoped uiState still holds the earlier result, and the second
    // effect applies it once more.
    var isLoaded by rememberSaveable { mutableStateOf(false) }
    // 加载数据
    LaunchedEffect(Unit) {
        // Runs once per saved screen instance; getBuyingJewelryIngo is called with the key's id,
        // and its result arrives later through uiState.buyingDetails.
        if (!isLoaded) {
            viewModel.getBuyingJewelryIngo(key.buyingInfo.buyItemId)
            isLoaded = true
        }
    }
    // 监听数据
    LaunchedEffect(uiState.buyingDetails) {
        // Applies fetched details only for this screen's request. For example, if the key id is 42
        // and the shared state still holds details for 17, they are ignored; a null value also
        // leaves the key data on screen.
        uiState.buyingDetails?.takeIf { it.buyItemId == key.buyingInfo.buyItemId }?.let { info ->
            buyingInfoState.value = info
        }
    }
    // Laid out as the top bar, a scrolling middle section and a fixed bottom action bar.
    Column(modifier = Modifier.fillMaxSize()
        .background(Color.White)) {
        // ---- Top bar ----
        ActionBar(
            "求购详情",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            actions = listOf(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        // weight(1f) gives the scroll area only the height left after the top bar and bottom bar,
        // so the action bar stays pinned at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // 饰品首图
            Box(
                modifier = Modifier.fillMaxWidth().height(300.dp)
            ) {
                // The blank drawable is drawn under the async image, so it shows while loading and
                // around the edges when Fit scaling leaves margins.
                Image(
                    painter = painterResource(id = R.drawable.img_blank),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // A missing picture URL is passed as an empty model, so only the placeholder
                // beneath shows.
                AppAsyncImageWithState(
                    model = buyingInfoState.value?.itemPicUrl ?: "",
                    contentDescription = buyingInfoState.value.itemName,
                    modifier = Modifier.fillMaxSize().align(Alignment.Center),
                    mode = AppImageScaleMode.Fit,
                )
            }
            // 标题部分
            Text(
                text = buyingInfoState.value?.itemName ?: "",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                ),
            )
            // 标签部分
            if (buyingInfoState.value.itemTags?.size == 0) {
                // 标签为空，不显示控件
            } else {
                // Only an empty list skips this Row. A null tag list fails the size check, so it
                // still produces an empty Row that adds its padding.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // 遍历标签
                    buyingInfoState.value.itemTags?.forEach { tag ->
                        Text(
                            text = tag,
                            modifier = Modifier
                                // 以radius 4 为半径的圆角背景
                                .background(color = Color(0x4D000000), shape = RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 3.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontSize = 12.sp,
                            ),
                        )
                    }
                }
            }
            // 详情区
            Row(Modifier.fillMaxWidth(1f).padding(start = 16.dp, top = 14.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed icon and heading that introduce the HTML detail block below.
                Image(
                    painter = painterResource(id = R.drawable.img_detail),
                    contentDescription = "detail",
                    modifier = Modifier.size(20.dp),
                )
                // The 20sp line height matches the 20dp icon so the two centre on one line.
                Text(
                    text = "饰品详情",
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp,
                    ),
                )
            }
            // Small gap between the heading row and the rich content.
            VSpacer(4.dp)
            // itemDetail is treated as HTML and handed to RichHtmlContent; a null detail renders
            // as empty content.
            RichHtmlContent(
                htmlContent = buyingInfoState.value.itemDetail ?: "",
                modifier = Modifier.padding(horizontal = 16.dp))
            // Bottom space so the last content lines are not flush against the pinned action bar.
            VSpacer(height = 32.dp)
        }
        // 底部操作按钮
        Column(
            modifier = Modifier.fillMaxWidth(1f)
                .background(Color.White)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            // 价格+数量
            Row(Modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically) {
                // A null buyCount is shown as 1.
                Text(
                    text = "求购数量：${buyingInfoState.value?.buyCount ?: 1}",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
                // The weighted spacer takes all free width, pushing the total price to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                // The label uses the primary colour, then the currency sign and the amount switch
                // to red, and the amount is set larger at 18sp.
                Text(
                    text = buildAnnotatedString {
                        // Plain prefix that inherits the Text's colour and 14sp style.
                        append("总价：")
                        // 添加货币符号
                        withStyle(
                            // 使用 SpanStyle 定义一部分文本的样式
                            style = SpanStyle(
                                color = Color(0xFFFF354F),
                            )
                        ) {
                            // Kept in its own span so the sign stays at the base size while the
                            // number after it is enlarged.
                            append("¥")
                        }
                        // Styled separately from the sign only to raise the font size to 18sp.
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFFF354F),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        ) {
                            // The amount is printed with toString and no formatting; a null amount
                            // shows as 0.0.
                            append((buyingInfoState.value.buyTotalAmount ?: 0.0).toString())
                        }
                    },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }
            // Separates the count and price row from the action button.
            HorizontalDivider(Modifier.padding(vertical = 10.dp), color = Color(0xFFF0F1F2))
            // One button with two behaviours, chosen by typeAction from the navigation key; clip
            // comes before background so the fill follows the 6dp rounded corners.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(1f)
                    .clip(shape = RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .debouncedClickable(onClick = {
                        if (typeAction == "BUY_PREVIEW") {
                            // Preview mode means the request is the user's own.
                            // BuyingInfoConfirmAction is built with a callback that forwards its
                            // argument to unpublishBuyItemOfSelf and pops this screen when that
                            // call completes. The result is invoked at once with the current info.
                            BuyingInfoConfirmAction({ viewModel.unpublishBuyItemOfSelf(it) { Navigator3.pop() } }, buyingInfoState.value).invoke()
                        } else {
                            // Uses the latest state, which is the refreshed details if the fetch
                            // matched. toSupplyItem maps buy fields onto sell fields with
                            // typeAction "SELL" before the form opens.
                            Navigator3.navigate(FormRoute(buyingInfoState.value.toSupplyItem()))
                        }
                    })
            ) {
                // The label follows the same typeAction test as the click handler, so the text and
                // the action always agree.
                Text(
                    text = if (typeAction == "BUY_PREVIEW") "下架" else "立即购买",
                    color = Color.White,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }
        }
    }
}

/**
 * Hosts the three buy pages in a pager under a custom tab row. Page 0 uses the list state passed
 * in by the caller, so its owner controls that scroll position; the other two list states are
 * created here.
 */
@Composable
fun BuyScreen(listState: LazyListState) {
    val viewModel: StoreViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    // 从 ViewModel 观察UI状态
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // 使用 hiltViewModel 获取 GlobalViewModel (获取数据配置)
    val viewModelGlobal: GlobalViewModel = hiltViewModel<GlobalViewModel>()
    val uiStateGlobal by viewModelGlobal.uiState.collectAsStateWithLifecycle()
    // 页面标题
    val pageTitles = listOf("正在求购", "求购订单", "发布求购")
    // Page count comes from the title list, so the pager always has 3 pages, one for each tab.
    val pagerState = rememberPagerState { pageTitles.size }
    // animateScrollToPage is a suspend function, so tab clicks need a composition-bound scope to
    // launch it.
    val scope = rememberCoroutineScope()
    // SaveableStateProvider keyed by page index keeps each page's rememberSaveable values when the
    // pager disposes off-screen pages and restores them when the page comes back.
    val saveableStateHolder = rememberSaveableStateHolder()
    // 各分页的列表状态
    val buyingListState = listState
    // These states are hoisted above the pager so scroll positions survive pages leaving
    // composition while swiping.
    val orderListState = rememberLazyListState()
    // The publish page is a grid, so it gets a grid state instead of a list state.
    val publishGridState = rememberLazyGridState()
    // 在组合范围内获取环境
    val localState = LocalDataState.current
    // The TopBar holds the tabs and the pager takes the rest of the height through weight(1f).
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar {
            // The selected tab follows pagerState.currentPage, so swipes and taps both move it.
            // The indicator is 8/15 of the tab width and centred in the tab. For example, a tab at
            // left 120dp with width 120dp gives a 64dp indicator at offset 120 + (120 − 64) / 2 =
            // 148dp. The offset springs toward each new target with damping 0.75 and stiffness
            // 300.
            TabRow(
                containerColor = Color(0xFF262535),
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(48.dp),
                divider = {
                    HorizontalDivider(
                        color = Color(0x1FFFC349),
                        thickness = 1.dp
                    )
                },
                indicator = { tabPositions ->
                    val currentTab = tabPositions[pagerState.currentPage]
                    val width =
                        remember(currentTab) { currentTab.width * (8f / 15f) }
                    val indicatorOffset =
                        animateDpAsState(
                            targetValue = currentTab.left + (currentTab.width - width) / 2,
                            animationSpec = spring(0.75f, 300f),
                            label = "TopBar TabIndicator Offset"
                        )
                    Box(
                        Modifier
                            .padding(vertical = 8.dp)
                            .offset { IntOffset(indicatorOffset.value.roundToPx(), 0) }
                            .width(width)
                            .fillMaxHeight()
                            .background(Color(0xFFFFC349), CircleShape)
                    )
                },
                tabs = {
                    pageTitles.forEachIndexed { index, title ->
                        Tab(
                            // 选中条目
                            selected = pagerState.currentPage == index,
                            onClick = {
                                scope.launch {
                                    // Tapping a tab only animates the pager. The new currentPage
                                    // then moves the indicator and the text colours, so the pager
                                    // stays the single source of the selection.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            modifier = Modifier.padding(12.dp),
                            // 条目内容
                            text = {
                                Column(
                                    Modifier.height(24.dp).width(64.dp),
                                    horizontalAlignment =
                                        Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // Each title is fixed to one centred line inside a 64dp-wide
                                    // box, so longer titles are clipped rather than wrapped.
                                    Text(
                                        text = title,
                                        maxLines = 1,
                                        textAlign = TextAlign.Center,
                                        color = if (pagerState.currentPage == index) {
                                            // The selected tab's text is white.
                                            Color.White
                                        } else {
                                            // Unselected tabs use the same gold as the indicator.
                                            Color(0xFFFFC349)
                                        },
                                    )
                                }
                            },
                        )
                    }
                },
            )
        }
        // 水平分页器
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            pageContent = { page ->
                saveableStateHolder.SaveableStateProvider(page) {
                    // Page indices follow the order of pageTitles; any other index would render
                    // nothing, but the pager only creates indices 0 to 2.
                    when (page) {
                        // Receives the caller's list state, so its scroll position outlives this
                        // screen.
                        0 -> {
                            // 正在求购
                            BuyListContent(buyingListState)
                        }

                        // Uses the order list state remembered above.
                        1 -> {
                            // 求购订单
                            BuyHistoryScreen(orderListState)
                        }

                        // Uses the grid state remembered above.
                        2 -> {
                            // 发布求购
                            BuyJewelListScreen(publishGridState)
                        }
                    }
                }
            })
    }
}

/** 供应求购：表单对非 "BUY" 的条目下求购订单（placeBuyOrderOfSeller），sellItemId 即求购 id */
internal fun BuyingInfoVO.toSupplyItem() = SellItemInfoVO(
    sellItemId = buyItemId,
    sellUnitPrice = buyUnitPrice,
    sellCount = buyCount,
    sellTotalAmount = buyTotalAmount,
    targetItemId = targetItemId,
    itemName = itemName,
    itemPicUrl = itemPicUrl,
    itemTags = itemTags,
    itemDetail = itemDetail,
    userId = userId,
    nickname = nickname,
    avatarUrl = avatarUrl,
    typeAction = "SELL",
)
