/*
 * Shows a two-column grid of jewelry items from the activity-scoped HomeViewModel, for the buy
 * flow. The first page is fetched again with the saved filter whenever the selected game item
 * changes. The search bar opens the filter popup through JewelListAction. Pull-to-refresh and
 * load-more go through BuyJewelListRefresh and BuyJewelListLoadMore, which read the filter and
 * game id each time they are invoked, so later filter changes apply without rebuilding them.
 * Tapping an item navigates to its detail page with a copy of the item whose pushType is "BUY".
 */
@file:JvmName("BuyJewelListScreenKt")

package com.peldeto.stm.ui.page.buy

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyGrid
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.store.SearchBar
import com.peldeto.stm.viewmodel.home.HomeViewModel
import com.galnolio.core.navigation.Navigator3
import routes.JewelryDetailRoute

@Composable
fun BuyJewelListScreen(gridState: LazyGridState?) {


    val activity = LocalContext.current as ComponentActivity
    val homeViewModel: HomeViewModel = hiltViewModel(activity)
    val homeState = homeViewModel.uiState.collectAsStateWithLifecycle()
    val localState = LocalDataState.current

    val current = rememberSaveable {
        mutableIntStateOf(17)
    }

    // FilterState.saver lets the chosen filter survive activity recreation; the first value is a
    // fresh FilterState().
    val filter = rememberSaveable(
        stateSaver = FilterState.saver,
        init = {
            mutableStateOf(FilterState())
        }
    )

    // The effect restarts whenever gameItem changes. It passes true, the same flag the refresh
    // action uses, and sends an empty game id when no game is selected.
    LaunchedEffect(key1 = localState.gameItem) {
        homeViewModel.getJewelryData(true, filter.value, localState.gameItem?.gameId ?: "")
    }
    Column(modifier = Modifier.fillMaxSize()) {


        SearchBar(
            searchType = "BUY",
            onClick = JewelListAction(filter, homeViewModel, localState)
        )


        val jewelList = homeState.value.jewelryAllData

        // The spinner and footer rules match the history list: the spinner needs isLoading without
        // isMore, and isEnd takes precedence over isMore.
        RefreshableLazyGrid(
            items = jewelList,
            columns = GridCells.Fixed(2),
            isRefreshing = homeState.value.isLoading && !homeState.value.isMore,
            loadMoreState = when {
                homeState.value.isEnd -> LoadMoreState.End
                homeState.value.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onRefresh = BuyJewelListRefresh(homeViewModel, localState, filter),
            onLoadMore = BuyJewelListLoadMore(homeViewModel, localState, filter),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            key = { it -> it.itemId.orEmpty() },
            gridState = gridState ?: rememberLazyGridState(),
            emptyContent = {}
        ) { item ->
            JewelItem(jewelryVO = item, filterSpot = {
            }, onItemClick = {
                Navigator3.navigate(JewelryDetailRoute(item.copy(pushType = "BUY")))
            })

        }

    }


}
