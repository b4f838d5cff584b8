/*
 * Shows a two-column, pull-to-refresh grid of CD key products under a back bar and a tap-to-search
 * row. State comes from an activity-scoped CDKeyViewModel, the first load is started from a
 * LaunchedEffect with a saveable flag, and the isLoading, isMore and isEnd fields are mapped onto
 * the grid's refresh and load-more indicators.
 */
package com.peldeto.stm.ui.page.key

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyGrid
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import routes.CDKeyListRoute

@Composable
fun CDKeyListScreen(key: CDKeyListRoute) {
    // Keyed to the hosting activity rather than this navigation entry, so every screen in that
    // activity that gets CDKeyViewModel this way shares one instance; the cast throws if the
    // context is not a ComponentActivity.
    val viewModel: CDKeyViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps this flag across configuration changes and recreation, while the
    // LaunchedEffect below runs again whenever the screen re-enters composition.
    val initialized = rememberSaveable { mutableStateOf(false) }

    // 首次进入页面时加载数据
    LaunchedEffect(Unit) {
        loadCDKeyListOnce(viewModel, initialized)
    }

    // Five stops sit evenly at 0, 0.25, 0.5, 0.75 and 1 of the height, so white fades to grey
    // within the top quarter and the rest stays flat grey.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFFFFFFF),
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5),
                        Color(0xFFF2F3F5),
                    )
                )
            )
    ) {
        // The transparent bar lets the gradient show through, and the back icon pops the current
        // destination.
        ActionBar(
            title = "选择游戏",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            actions = emptyList(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF0F1F2))

        // 搜索
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .debouncedClickable { KeyScreenAction(3)() }
                .padding(horizontal = 12.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4))
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // debouncedClickable comes before both paddings, so the whole row, outer 12dp margin
            // included, is the click target; the grey box is drawn inside that margin, and a tap
            // opens SearchRoute("KEY_PUSH") through KeyScreenAction id 3.
            Icon(
                painter = painterResource(2131755031),
                contentDescription = "search",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Static hint only; the row holds no editable field.
            Text(
                text = "输入游戏名称搜索",
                modifier = Modifier.padding(vertical = 8.dp),
                color = Color(0xFFC0C1C2),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
            )
        }

        // 刷新状态跟踪
        val isRefreshing = uiState.isLoading && !uiState.isMore

        // 加载更多状态
        val loadMoreState = when {
            // isEnd is checked first, so a state with both isEnd and isMore true shows End.
            uiState.isEnd -> LoadMoreState.End
            // The footer spins only while isMore is set, and isRefreshing excludes that case, so
            // the top refresh indicator and the footer spinner never show at once.
            uiState.isMore -> LoadMoreState.Loading
            else -> LoadMoreState.Idle
        }

        // 使用标准网格列表
        val gridState = rememberLazyGridState()
        // Keys join cdkeyId and gameName, so id 5 with "Alpha" gives "5-Alpha"; lazy grids need
        // unique keys, so two products with the same pair fail, and an empty list draws nothing.
        RefreshableLazyGrid(
            items = uiState.cdKeyProducts,
            columns = GridCells.Fixed(2),
            key = { "${it.cdkeyId}-${it.gameName}" },
            isRefreshing = isRefreshing,
            onRefresh = CDKeyNavCallback(viewModel, 3),
            loadMoreState = loadMoreState,
            onLoadMore = CDKeyNavCallback(viewModel, 4),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            gridState = gridState,
            emptyContent = {},
        ) { product ->
            CDKeyListItem(cdKeyProduct = product)
        }
    }
}
