package com.peldeto.stm.ui.page.key

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyGrid
import com.galnolio.core.ui.components.TopBar
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

/**
 * 游戏卡片
 * 上方为游戏名称，下方为图片，底部为底栏（圆圈图标 + 渐变背景）
 */
@Composable
fun CDKeyProductCard(
    item: CDKeyProductItem,
    selected: Boolean = false,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    // The Int argument is a percentage of the smaller side, not dp, e.g. about 1.6dp of rounding
    // on a 160dp-wide card.
    Card(
        modifier = modifier
            .debouncedClickable(onClick = CDKeyClickHandler(item) {}),
        shape = RoundedCornerShape(1),
        colors = CardDefaults.cardColors(containerColor = androidx.compose.ui.graphics.Color.White),
    ) {
        // Selection tints the whole card body; the white container colour only shows where the
        // column does not draw.
        val bgColor = if (selected) androidx.compose.ui.graphics.Color(0xFFFFE5D9) else androidx.compose.ui.graphics.Color.White

        Column(modifier = Modifier.fillMaxSize().background(bgColor)) {
            // 上方：游戏名称
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp)
            ) {
                // Names are capped at two lines so long titles cannot stretch the card.
                Text(
                    text = item.gameName ?: "",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = androidx.compose.ui.graphics.Color(0xFF333333),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // 中间：游戏图片（占据中间区域）
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (item.gamePicUrls?.firstOrNull().isNullOrEmpty())
                            androidx.compose.ui.graphics.Color(0xFFF5F5F7)
                        else androidx.compose.ui.graphics.Color.Black
                    )
            ) {
                // An empty or null icon makes no image request and leaves the light grey
                // placeholder. With a URL, the black backdrop shows while the image loads or if it
                // fails.
                if (!item.gamePicUrls?.firstOrNull().isNullOrEmpty()) {
                    AsyncImage(
                        model = item.gamePicUrls?.firstOrNull(),
                        contentDescription = item.gameName,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // 底部：底栏（圆圈图标 + 渐变背景）
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = androidx.compose.ui.graphics.Brush.horizontalGradient(
                            colors = listOf(
                                androidx.compose.ui.graphics.Color(0xFFFF8A65),
                                androidx.compose.ui.graphics.Color(0xFFFF7043),
                                androidx.compose.ui.graphics.Color(0xFFFFAB91),
                                androidx.compose.ui.graphics.Color(0xFFFF8A65)
                            )
                        )
                    )
                    .padding(vertical = 5.dp)
            ) {
                // Limited to one line so the footer keeps a fixed height whatever the card width.
                Text(
                    text = "● 请开始充值",
                    fontSize = 11.sp,
                    color = androidx.compose.ui.graphics.Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * CDKey 商品列表页面
 */
@Composable
fun CDKeyScreen(
    gridState: LazyGridState?,
) {
    // The ViewModel is scoped to the hosting activity, so the grid data outlives this screen
    // leaving composition. The cast throws if the composition context is not itself a
    // ComponentActivity.
    val viewModel: CDKeyViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    // Collection pauses while the lifecycle is below STARTED, so no state updates arrive in the
    // background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val showSearch = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Saveable, so the flag survives configuration changes and back-stack restores; the list is
    // then not reloaded when the screen re-enters composition.
    val hasLoaded = rememberSaveable { mutableStateOf(false) }

    // 首次进入时加载数据
    LaunchedEffect(Unit) {
        // The flag is set before the refresh starts, so re-running this effect while the first
        // load is still in flight cannot start a second one.
        loadCDKeyScreenOnce(viewModel, hasLoaded)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFFFFF),
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5)
                    )
                )
            )
    ) {
        // 顶部搜索栏
        TopBar { SearchHeader() }

        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF0F1F2))

        // 游戏网格
        RefreshableLazyGrid(
            items = uiState.cdKeyProducts,
            columns = GridCells.Fixed(2),
            key = { item -> "${item.cdkeyId}-${item.gameName}" },
            isRefreshing = uiState.isLoading && !uiState.isMore,
            onRefresh = CDKeyNavCallback(viewModel, 1),
            loadMoreState = when {
                // Completion is checked first, so End wins even if loadingMore is still true.
                uiState.isEnd -> LoadMoreState.End
                uiState.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onLoadMore = CDKeyNavCallback(viewModel, 2),
            contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            gridState = gridState ?: rememberLazyGridState(),
            emptyContent = {}
        ) { item ->
            CDKeyProductCard(item = item)
        }
    }
}

/**
 * 搜索头
 */
@Composable
fun SearchHeader() {
    // The search row is weighted, so it takes all width left after the tab and the 12dp spacer.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image and label share one Box, so its size is the larger of the two. The image
            // is pinned to the end edge, behind the centred text.
            Box {
                Image(
                    painter = painterResource(2131755069),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
                Text(
                    text = "推荐",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        HSpacer(12.dp)

        // 搜索栏
        Row(
            modifier = Modifier
                .weight(1f)
                .debouncedClickable(onClick = { KeyScreenAction(13)() })
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4))
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = "search",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // This is a plain Text hint, not an input field; nothing typed is captured here.
            Text(
                text = "输入游戏名称搜索",
                modifier = Modifier.padding(vertical = 8.dp),
                color = Color(0xFFC0C1C2),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp)
            )
        }
    }
}
