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

import c0.r_2
import c0.y_2

import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.TopBar
import com.galnolio.core.ui.components.textfield.TextFieldLambda
import com.peldeto.stm.ui.page.buy.BuyActionHandler
import com.peldeto.stm.ui.page.home.HomeStoreAction
import com.peldeto.stm.ui.page.main.MainNavigationAction
import com.peldeto.stm.ui.page.order.cdkey.ValueMapper
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel

object SellListOrderScreenHost {

    @Composable
    fun SellListOrderScreen() {
        val context = LocalContext.current
        // The cast throws if this screen is hosted by anything other than a ComponentActivity.
        val activity = context as ComponentActivity

        // Both view models are scoped to the activity, so their state is shared with any other
        // screen using the same owner and outlives this screen.
        val buyViewModel = hiltViewModel<BuyViewModel>(viewModelStoreOwner = activity)
        val storeViewModel = hiltViewModel<StoreViewModel>(viewModelStoreOwner = activity)

        val buyState by buyViewModel.uiState.collectAsStateWithLifecycle()
        val storeState by storeViewModel.uiState.collectAsStateWithLifecycle()
        // rememberSaveable keeps the value across configuration changes; the cast is unchecked, so
        // the init must produce a MutableState<Boolean>.
        @Suppress("UNCHECKED_CAST")
        val pendingState = rememberSaveable(init = MainNavigationAction(10)) as MutableState<Boolean>
        val scope = rememberCoroutineScope()

        // false shows the buy-side sell orders, true the store's sell orders
        @Suppress("UNCHECKED_CAST")
        val refreshState = rememberSaveable(init = MainNavigationAction(11)) as MutableState<Boolean>
        // Keyed on the toggle, so flipping it cancels the running effect and starts a new one for
        // the other list.
        LaunchedEffect(refreshState.value) {
            sellListOrderEffect(storeViewModel, buyViewModel, refreshState, pendingState)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(r_2.c, y_2.b)
        ) {
            TopBar(
                content = SellOrderContent(
                    pendingState = pendingState,
                    refreshState = refreshState,
                    storeViewModel = storeViewModel,
                    buyViewModel = buyViewModel,
                    action = 0
                )
            )

            // Each branch remembers its own list state, which is dropped when the branch leaves
            // composition, so switching lists starts from the top.
            when (refreshState.value) {
                false -> {
                    // The refresh indicator shows only for a load that is not a page append, so
                    // loading more is never shown as a full refresh.
                    RefreshableLazyColumn(
                        items = buyState.sellerOrderData,
                        itemMapper = ValueMapper(10),
                        isRefreshing = buyState.isLoading && !buyState.isMore,
                        hasMore = when {
                            // End is checked before isMore, so a finished list reports End even
                            // while isMore is still set.
                            buyState.isEnd -> LoadMoreState.End
                            buyState.isMore -> LoadMoreState.Loading
                            else -> LoadMoreState.Idle
                        },
                        onLoadMore = BuyActionHandler(
                            viewModel = buyViewModel,
                            pendingState = pendingState,
                            action = 6
                        ),
                        onRetry = BuyActionHandler(
                            viewModel = buyViewModel,
                            pendingState = pendingState,
                            action = 7
                        ),
                        contentPadding = PaddingValues(12.dp),
                        state = rememberLazyListState(),
                        placeholder = SellListOrderComposables.buyPlaceholder,
                        content = TextFieldLambda(buyViewModel, scope, pendingState, activity, 3)
                    )
                }

                true -> {
                    RefreshableLazyColumn(
                        items = storeState.sellOrderData,
                        itemMapper = ValueMapper(11),
                        isRefreshing = storeState.isLoading && !storeState.isMore,
                        hasMore = when {
                            // Same precedence as the other branch: End wins over Loading.
                            storeState.isEnd -> LoadMoreState.End
                            storeState.isMore -> LoadMoreState.Loading
                            else -> LoadMoreState.Idle
                        },
                        onLoadMore = HomeStoreAction(
                            viewModel = storeViewModel,
                            pendingState = pendingState,
                            action = 1,
                        ),
                        onRetry = HomeStoreAction(
                            viewModel = storeViewModel,
                            pendingState = pendingState,
                            action = 2
                        ),
                        contentPadding = PaddingValues(12.dp),
                        state = rememberLazyListState(),
                        placeholder = SellListOrderComposables.storePlaceholder,
                        content = TextFieldLambda(storeViewModel, scope, pendingState, activity, 2)
                    )
                }
            }
        }
    }
}
