/*
 * Shows the user's buy orders as a pull-to-refresh list backed by the activity-scoped
 * BuyViewModel, and starts loadBuyHistory once when the screen enters composition. Tapping an
 * order goes through getBuyJewelPreview, which builds a BuyJewelPreview from that order's own
 * fields. The composition's scope then waits 100 ms and shows a bottom popup with that preview.
 * Confirming in the popup calls receiveOfBuyer with the order id, and its callback waits 500 ms
 * before reloading the list with getBuyingOrderList("").
 */
@file:JvmName("BuyHistoryScreenKt")

package com.peldeto.stm.ui.page.buy

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.peldeto.stm.ui.page.store.SearchBar
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The unchecked-cast warning is suppressed because searchType, a MutableState<String>, is passed
 * to BuyActionHandler as MutableState<Any?>.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun BuyHistoryScreen(lazyListState: LazyListState?) {
    val activity = LocalContext.current as ComponentActivity
    // Passing the activity as owner gives every screen under this activity the same BuyViewModel,
    // so they share one uiState.
    val buyViewModel: BuyViewModel = hiltViewModel(activity)
    val state = buyViewModel.uiState.collectAsStateWithLifecycle()
    // The search type starts as "BUY_ORDER" and is kept across recomposition and activity
    // recreation; SearchBar itself is always given the literal "BUY_ORDER".
    val searchType = rememberSaveable {
        mutableStateOf("BUY_ORDER")
    }
    val coroutineScope = rememberCoroutineScope()
    // With Unit as key the effect runs only on first composition, not on later recompositions.
    LaunchedEffect(key1 = Unit) {
        loadBuyHistory(buyViewModel)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        SearchBar(
            searchType = "BUY_ORDER",
            onClick = BuyActionHandler(searchType as MutableState<Any?>, buyViewModel)
        )


        val buyOrderList = state.value.buyingOrderData
        // A caller-supplied list state keeps the scroll position outside this composable; without
        // one, a state local to this screen is used.
        val lazyListState1 = lazyListState?:rememberLazyListState()
        // The top spinner shows only for a plain reload: isLoading true with isMore false shows
        // it, while isLoading true with isMore true shows the footer loader instead.
        RefreshableLazyColumn(
            items = buyOrderList,
            isRefreshing = state.value.isLoading && !state.value.isMore,
            loadMoreState = when {
                // isEnd is checked first, so when both isEnd and isMore are true the footer shows
                // End.
                state.value.isEnd -> LoadMoreState.End
                state.value.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onRefresh = {
                buyViewModel.getBuyingOrderList("")
            },
            onLoadMore = {

            },
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
            key = { it -> it.orderId.orEmpty() },
            listState = lazyListState1,
            emptyContent = {},
            itemContent = { item ->
                SellOrderItemContent(
                    order = item,
                    onClick = {
                        activity.lifecycleScope.launchWhenCreated {
                            // The preview is built and handed to the callback at once, inside a
                            // block that runs only while the activity is at least created.
                            buyViewModel.getBuyJewelPreview(item) {
                                it?.let {
                                    coroutineScope.launch {
                                        delay(100)
                                        GlobalUiBus.showPopup(
                                            {
                                                BuyHistoryDialogContent(
                                                    needBuyInfoConfirm = false,
                                                    buyingInfo = it?.buyingInfo,
                                                    rewardExplainVO = it?.rewardExplainVO
                                                ) {
                                                    // A null orderId is sent as an empty string.
                                                    buyViewModel.receiveOfBuyer(
                                                        item.orderId.orEmpty(),
                                                        {
                                                            activity.lifecycleScope.launchWhenCreated {
                                                                // 收货结果处理完才清除加载标记，稍等再刷新
                                                                delay(500)
                                                                buyViewModel.getBuyingOrderList("")
                                                            }
                                                        }
                                                    )

                                                }
                                            },
                                            style = DialogStyle.Bottom,
                                            cancelable = true,
                                            dismissOnOutside = true
                                        )
                                    }


                                }


                            }
                        }

                    }
                )
            }
        )
    }
}

/** 求购订单的预览：求购信息取自订单本身，暂无奖励说明 */
internal class BuyJewelPreview(val buyingInfo: BuyingInfoVO?, val rewardExplainVO: String? = null)

/**
 * Calls onResult right away, on the caller's thread, exactly once. It copies sellUnitPrice to
 * buyUnitPrice, sellCount to buyCount and sellTotalAmount to buyTotalAmount, and copies the item
 * id, name, picture and tags unchanged. The result is never null, and its rewardExplainVO is
 * always null.
 */
internal fun BuyViewModel.getBuyJewelPreview(order: SellOrderInfoVO, onResult: (BuyJewelPreview?) -> Unit) =
    onResult(
        BuyJewelPreview(
            BuyingInfoVO(
                buyUnitPrice = order.sellUnitPrice,
                buyCount = order.sellCount,
                buyTotalAmount = order.sellTotalAmount,
                targetItemId = order.targetItemId,
                itemName = order.itemName,
                itemPicUrl = order.itemPicUrl,
                itemTags = order.itemTags,
            )
        )
    )
