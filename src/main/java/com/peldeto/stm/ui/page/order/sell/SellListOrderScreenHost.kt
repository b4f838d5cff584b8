/*
 * Shows the seller's order list, switching between two sources with a saved boolean: false reads
 * the BuyViewModel's seller orders, true reads the StoreViewModel's sell orders. The same filter
 * and toggle state objects are passed to SellOrderContent in the top bar, so changes made there
 * drive this screen. Each toggle, including the first composition, marks a notice as viewed and
 * reloads through SellOrderListReload. Each branch renders a RefreshableLazyColumn from its view
 * model's state: refresh reloads with the current filter, load-more asks for the next page, and
 * item actions go to a source-specific handler.
 */
package com.peldeto.stm.ui.page.order.sell

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.TopBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.peldeto.stm.ui.page.order.buy.SellOrderItemCard
import com.peldeto.stm.ui.page.order.buy.sellerBuyingOrderAction
import com.peldeto.stm.viewmodel.buy.getSellOrderList
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.store.SellOrderListLoader
import kotlinx.coroutines.launch
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel

    @Composable
    fun SellListOrderScreen() {
        val context = LocalContext.current
        // The view models below are scoped to this activity, so the cast needs the composition's
        // context to be a ComponentActivity; any other context throws a ClassCastException here.
        val activity = context as ComponentActivity

        // With the activity as owner, these calls get the same instances as any other
        // hiltViewModel call in this activity with that owner, so list state is shared rather than
        // per screen.
        val buyViewModel = hiltViewModel<BuyViewModel>(viewModelStoreOwner = activity)
        val storeViewModel = hiltViewModel<StoreViewModel>(viewModelStoreOwner = activity)

        val buyState by buyViewModel.uiState.collectAsStateWithLifecycle()
        val storeState by storeViewModel.uiState.collectAsStateWithLifecycle()
        @Suppress("UNCHECKED_CAST")
        val selectedFilter = rememberSaveable { mutableStateOf("ALL") }
        val scope = rememberCoroutineScope()

        // false shows the buy-side sell orders, true the store's sell orders
        @Suppress("UNCHECKED_CAST")
        val isSelectStore = rememberSaveable { mutableStateOf(false) }
        val globalViewModel = hiltViewModel<GlobalViewModel>(viewModelStoreOwner = activity)
        // Keyed on the toggle value, so the effect runs on first composition and again on each
        // switch, and a run still in progress is cancelled. The reload gets the effect's own
        // coroutine scope.
        LaunchedEffect(isSelectStore.value) {
            globalViewModel.markMessageNoticeViewed(if (isSelectStore.value) "SELL_ITEM_ORDER_OF_SELLER" else "BUY_ITEM_ORDER_OF_SELLER")
            SellOrderListReload(storeViewModel, buyViewModel, isSelectStore, selectedFilter)(this)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF2F3F4))
        ) {
            // SellOrderContent receives the filter and toggle as MutableState objects, so a write
            // there recomposes this screen, and a toggle change also restarts the effect above.
            TopBar(
                content = {
                    SellOrderContent(
                        selectedOrderNo = selectedFilter,
                        isFilterVisible = isSelectStore,
                        store = storeViewModel,
                        buy = buyViewModel,
                        kind = 0
                    )
                }
            )

            when (isSelectStore.value) {
                // Items are copied with isSell = true before reaching the card, so the state list
                // itself is left unchanged.
                false -> {
                    // Refreshing shows only while loading and not paging: isLoading=true with
                    // isMore=true gives no pull indicator but LoadMoreState.Loading. Load-more
                    // reads buyState.page when it fires, so page 2 requests page 3, with false as
                    // the last argument.
                    RefreshableLazyColumn(
                        items = buyState.sellerOrderData,
                        key = { it.orderId.toString() },
                        isRefreshing = buyState.isLoading && !buyState.isMore,
                        onRefresh = { buyViewModel.getSellOrderList(selectedFilter.value) },
                        loadMoreState = when {
                            // isEnd is tested first, so End wins even if isMore is also true.
                            buyState.isEnd -> LoadMoreState.End
                            buyState.isMore -> LoadMoreState.Loading
                            else -> LoadMoreState.Idle
                        },
                        onLoadMore = { scope.launch { buyViewModel.getSellOrderList(buyState.page + 1, selectedFilter.value, false) } },
                        contentPadding = PaddingValues(12.dp),
                        listState = rememberLazyListState(),
                    ) { item ->
                        SellOrderItemCard(true, item.copy(isSell = true)) { type ->
                            sellerBuyingOrderAction(activity, buyViewModel, item, scope, selectedFilter, type)
                        }
                    }
                }

                true -> {
                    // Mirrors the buy branch with store state, but load-more goes through
                    // SellOrderListLoader(...).load() and item actions go through
                    // SellOrderActionDispatcher with 0 as its last argument.
                    RefreshableLazyColumn(
                        items = storeState.sellOrderData,
                        key = { it.orderId.toString() },
                        isRefreshing = storeState.isLoading && !storeState.isMore,
                        onRefresh = { storeViewModel.getSellOrderList(selectedFilter.value) },
                        loadMoreState = when {
                            storeState.isEnd -> LoadMoreState.End
                            storeState.isMore -> LoadMoreState.Loading
                            else -> LoadMoreState.Idle
                        },
                        onLoadMore = { scope.launch { SellOrderListLoader(storeViewModel, storeState.page + 1, selectedFilter.value, false).load() } },
                        contentPadding = PaddingValues(12.dp),
                        listState = rememberLazyListState(),
                    ) { item ->
                        SellOrderItemCard(true, item, SellOrderActionDispatcher(storeViewModel, item, scope, selectedFilter, activity, 0))
                    }
                }
            }
        }
    }
