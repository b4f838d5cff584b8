/*
 * Renders the user's own buying entries as a refreshable, paged list. BuyListContent takes the
 * activity-scoped BuyViewModel and reloads through getBuyingJewelry with the current game id and
 * filter on every resume, search, pull-to-refresh and after an unpublish. Paging goes through
 * loadMore. Each row is a BuyItemCard: tapping the card opens the details page through
 * navigateToBuyingDetails, while its small unpublish box hands the entry back to the list through
 * onClick.
 */
@file:JvmName("BuyPageKt")

package com.peldeto.stm.ui.page.buy

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.EmptyCenterLayout
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.debouncedClickable
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.store.SearchBar
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.launch
import routes.BuyItemKey

/**
 * One row of the list: image with a count badge, then name and price stacked over the same 70dp
 * height. A null buyingInfo still renders, with empty text and default numbers.
 */
@Composable
fun BuyItemCard(
    buyingInfo: BuyingInfoVO?,
    isBuy: Boolean,
    onClick: (BuyingInfoVO?) -> Unit = {}
) {
    // A tap on the card goes straight to navigateToBuyingDetails and does not use onClick; onClick
    // is called only from the unpublish box further down.
    Column(
        modifier = Modifier.debouncedClickable { navigateToBuyingDetails(buyingInfo) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            // Fixed 134x70dp slot; the drawable is drawn first and cropped, and the remote image
            // is layered over it in the same box.
            Box(modifier = Modifier.width(134.dp).height(70.dp)) {
                Image(
                    painter = painterResource(2131755034),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // With no entry the model is an empty string and the content description is null.
                AppAsyncImageWithState(
                    model = buyingInfo?.itemPicUrl ?: "",
                    contentDescription = buyingInfo?.itemName,
                    modifier = Modifier.fillMaxSize().align(Alignment.Center),
                    mode = AppImageScaleMode.FillWidth,
                    crossfade = true
                )
                Row(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 数量
                    val count = buyingInfo?.buyCount ?: 1
                    // A missing buyCount falls back to 1, so a null entry shows "x1" and a count
                    // of 3 shows "x3".
                    Text(
                        "x$count",
                        modifier = Modifier
                            .background(Color(0x4D000000), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)
                    )
                }
            }

            // Same 70dp height as the image box, so SpaceBetween pins the name to the top and the
            // price row to the image's bottom edge.
            Column(
                modifier = Modifier.padding(start = 8.dp).height(70.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // 名称
                Text(
                    buyingInfo?.itemName ?: "",
                    modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
                )

                Row(
                    modifier = Modifier.padding(horizontal = 6.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // 组装价格
                    val price = buildAnnotatedString {
                        // Each withStyle span carries its own size and colour, which override the
                        // Text style for that part of the string.
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("¥")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // A missing unit price is rendered as 0.0, giving "¥0.0" followed by
                            // the label.
                            append((buyingInfo?.buyUnitPrice ?: 0.0).toString())
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF8D9095),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The label depends on isBuy; the list below always passes true.
                            append(if (isBuy) "求购价" else "售卖价")
                        }
                    }
                    Text(
                        price,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // The unpublish box does not open details; it passes the entry to onClick.
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 下架
                        Box(
                            modifier = Modifier
                                .width(48.dp)
                                .height(26.dp)
                                .background(Color(0xFFF3F4F6), RoundedCornerShape(2.dp))
                                .border(1.dp, Color(0xFFF3F4F6), RoundedCornerShape(2.dp))
                                .debouncedClickable { onClick(buyingInfo) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "下架",
                                color = Color(0xFF8D9095),
                                style = MaterialTheme.typography.titleMedium.copy(fontSize = 12.sp)
                            )
                        }
                    }
                }
            }
        }

        // Starts 144dp in, so the line begins past the image column instead of spanning the full
        // card width.
        HorizontalDivider(
            modifier = Modifier.padding(start = 144.dp, top = 12.dp, bottom = 12.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F2)
        )
    }
}

/**
 * Screen body. The lazyListState parameter lets a caller own the scroll position; with null, a
 * locally remembered state is used.
 */
@Composable
fun BuyListContent(lazyListState: LazyListState?) {
    // The owner is the hosting activity, so the context must be a ComponentActivity, or the cast
    // throws. Any composable in that activity that asks for BuyViewModel this way gets this same
    // instance and list.
    val viewModel = hiltViewModel<BuyViewModel>(LocalContext.current as ComponentActivity)
    // Collection pauses while the lifecycle is below STARTED, so updates arrive only while the
    // screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // With no gameItem, every request below is sent with an empty game id.
    val localState = LocalDataState.current
    val scope = rememberCoroutineScope()
    // Survives recreation through FilterState.saver; each request reads filterState.value at call
    // time, not at composition time.
    val filterState = rememberSaveable(stateSaver = FilterState.saver) { mutableStateOf(FilterState()) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // 页面恢复时刷新列表
    DisposableEffect(lifecycleOwner) {
        // Fires on every ON_RESUME, including the first one after the observer is added, so the
        // list loads on entry and again on each return.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getBuyingJewelry(localState.gameItem?.gameId ?: "", filterState.value)
            }
        }
        // Keyed on lifecycleOwner: if the owner changes, the old observer is removed in onDispose
        // before a new one is added, so reloads never double up.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The callback runs the same full reload as pull-to-refresh, using the current game id and
        // filter.
        SearchBar(
            false,
            "BUYING",
            { viewModel.getBuyingJewelry(localState.gameItem?.gameId ?: "", filterState.value) }
        )

        // A caller-supplied state wins, so the scroll position lives with the caller and is not
        // reset by this composable.
        val rememberedState = lazyListState ?: rememberLazyListState()

        // isEnd is checked first, so when both isEnd and isMore are true the footer shows End, not
        // Loading.
        val loadMoreState = when {
            uiState.isEnd -> LoadMoreState.End
            uiState.isMore -> LoadMoreState.Loading
            else -> LoadMoreState.Idle
        }

        // The refresh indicator shows only when isLoading is set without isMore, so a page load
        // does not also show the pull spinner. Rows are keyed by buyItemId, with an empty string
        // when it is absent. For a non-null entry, the row's onClick builds a
        // BuyingInfoConfirmAction around that entry and invokes it at once. The callback
        // unpublishes through the view model, and its completion lambda launches a fresh
        // getBuyingJewelry in the composition scope. A null entry does nothing.
        RefreshableLazyColumn(
            uiState.buyingData ?: emptyList(),
            { it.buyItemId.orEmpty() },
            uiState.isLoading && !uiState.isMore,
            { viewModel.getBuyingJewelry(localState.gameItem?.gameId ?: "", filterState.value) },
            loadMoreState,
            { viewModel.loadMore(localState.gameItem?.gameId ?: "", filterState.value) },
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
            listState = rememberedState,
            emptyContent = { EmptyCenterLayout(text = "暂无求购信息") },
            itemContent = { buyingInfo -> BuyItemCard(buyingInfo, true, { it?.let { BuyingInfoConfirmAction({ info -> viewModel.unpublishBuyItemOfSelf(info) { scope.launch { viewModel.getBuyingJewelry(localState.gameItem?.gameId ?: "", filterState.value) } } }, it).invoke() } }) }
        )
    }
}

/** 打开自己的求购详情；BUY_PREVIEW 让详情页显示“下架” */
internal fun navigateToBuyingDetails(buyingInfo: BuyingInfoVO?) {
    // A null entry does nothing. Only the copy carries the new typeAction; the entry object passed
    // in is not changed by this call.
    buyingInfo?.let { Navigator3.navigate(BuyItemKey(it.copy(typeAction = "BUY_PREVIEW"))) }
}
