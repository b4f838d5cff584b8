/*
 * Shows the user's own items for sale as a pull-to-refresh, load-more list, with a search and
 * filter bar on top. SaleJewelryScreen reads a StoreViewModel scoped to the activity and turns its
 * uiState into the list's refresh and load-more states. The first load, a refresh and a filter tap
 * all go through helpers that take the view model, the LocalDataState value and a saveable
 * FilterState. SearchBar and SellItemCard only lay out and navigate. Each card's off-shelf tap is
 * handed to SellItemOffShelfAction, together with a StoreStateUpdater built from the same view
 * model.
 */
package com.peldeto.stm.ui.page.store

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.ui.navigation.navigateBack
import com.peldeto.stm.ui.navigation.navigateToSearch
import com.peldeto.stm.ui.navigation.navigateToSellItemDetail
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.store.StoreViewModel

/**
 * The caller's listState is used when given, so the scroll position can outlive this screen. Null
 * makes the screen keep its own list state.
 */
@Composable
fun SaleJewelryScreen(listState: LazyListState?) {
    // The view model is keyed to the activity, not to this screen, so other screens under the same
    // activity get the same instance and state. The cast needs the composition's context to be a
    // ComponentActivity; any other context throws ClassCastException.
    val viewModel: StoreViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    // Collection stops while the lifecycle is below STARTED, so uiState can lag the view model
    // until the screen is started again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val localState = LocalDataState.current
    val scope = rememberCoroutineScope()
    // FilterState.saver lets the chosen filter survive configuration changes and state
    // restoration, unlike a plain remember.
    val filterState = rememberSaveable(stateSaver = FilterState.saver) { mutableStateOf(FilterState()) }
    // The Unit key runs the first load once each time the screen enters composition, not on
    // recompositions. A recreated activity enters composition again and reloads, this time with
    // the restored filter.
    LaunchedEffect(Unit) {
        loadSaleJewelryGame(viewModel, localState, filterState)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // The filter icon builds a StorePurchaseAction from the filter state, view model and local
        // state and calls it at once. The same three values are passed to load-more below, in a
        // different order and with an extra 1.
        SearchBar(
            showLeadingIcon = true,
            searchType = "SELL",
            onClick = {
                StorePurchaseAction(filterState, viewModel, localState)()
            }
        )
        // A refresh and a load-more both call into the same view model that feeds this list. Each
        // card's off-shelf tap builds a SellItemOffShelfAction with a StoreStateUpdater from that
        // view model and the flag 0, then calls it.
        val items = uiState.sellProduct
        val lazyListState = listState ?: rememberLazyListState()
        // Pull-to-refresh is only shown while a full reload (not a load-more) is running
        val isRefreshing = uiState.isLoading && !uiState.isMore
        // Order matters: isEnd is tested before isMore. If both are true, the footer shows End,
        // not Loading.
        val loadMoreState = when {
            uiState.isEnd -> LoadMoreState.End
            // isMore true with isEnd false gives Loading. Any other mix gives Idle, which leaves
            // load-more open to fire again.
            uiState.isMore -> LoadMoreState.Loading
            else -> LoadMoreState.Idle
        }
        // The view model loads one's own items from the first page only, so a load-more reloads
        // the list with the current filter as well.
        RefreshableLazyColumn(
            items = items,
            isRefreshing = isRefreshing,
            onRefresh = { loadSaleJewelryGame(viewModel, localState, filterState) },
            loadMoreState = loadMoreState,
            onLoadMore = StorePurchaseAction(viewModel, localState, filterState, 1),
            contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
            listState = lazyListState,
            emptyContent = {}
        ) { item ->
            SellItemCard(item = item, onOffShelfClick = { SellItemOffShelfAction({ StoreStateUpdater(viewModel, 0)(it) }, it, 0)() })
        }
    }
}

/**
 * Lays out one row: an optional back image, a tappable search pill that fills the space left over,
 * and a filter icon that calls onClick. The pill passes searchType to navigateToSearch; the screen
 * above passes "SELL".
 */
@Composable
fun SearchBar(showLeadingIcon: Boolean = false, searchType: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Despite its "search" description, tapping this image calls navigateBack.
        if (showLeadingIcon) {
            Image(
                painter = painterResource(id = R.drawable.ic_search_bar_leading),
                contentDescription = "search",
                modifier = Modifier
                    .size(24.dp)
                    .debouncedClickable { navigateBack() }
            )
        }
        // weight(1f) gives the pill whatever width the two 24 dp icons and the 8 dp gaps leave.
        // The click modifier comes before background and padding, so the whole pill, padding
        // included, takes the tap.
        Row(
            modifier = Modifier
                .weight(1f)
                .debouncedClickable { navigateToSearch(searchType) }
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = "search",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // Plain placeholder text, not an input field. Typing happens only after
            // navigateToSearch opens the search page.
            Text(
                text = "输入饰品关键词搜索饰品",
                modifier = Modifier.padding(vertical = 10.dp),
                color = Color(0xFFC0C1C2),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp)
            )
        }
        // debouncedClickable guards this icon, so quick repeat taps should not fire onClick many
        // times.
        Icon(
            painter = painterResource(id = R.drawable.ic_filter),
            contentDescription = "filter",
            modifier = Modifier
                .size(24.dp)
                .debouncedClickable { onClick() },
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Draws one sale row from a nullable item. Every field has a fallback, so a null item still draws
 * a full card. Tapping the card opens detail; the small button calls onOffShelfClick instead.
 */
@Composable
fun SellItemCard(
    item: SellItemInfoVO?,
    onOffShelfClick: (SellItemInfoVO?) -> Unit = {}
) {
    // The whole card passes item to navigateToSellItemDetail, even when item is null.
    Column(
        modifier = Modifier.debouncedClickable { navigateToSellItemDetail(item) }
    ) {
        Row {
            // The image box has a fixed 134 by 70 dp size. Children drawn later in the Box sit on
            // top of earlier ones.
            Box(
                modifier = Modifier
                    .width(134.dp)
                    .height(70.dp)
            ) {
                // The placeholder is drawn first, under the async image, so it shows while the
                // image loads or when it fails.
                Image(
                    painter = painterResource(id = R.drawable.ic_item_placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                AppAsyncImageWithState(
                    model = item?.itemPicUrl ?: "https://i1.hdslb.com/bfs/archive/5d8ddd1dd28d4c0ceba35bcd392153470b919fd3.jpg",
                    contentDescription = item?.itemName,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    mode = AppImageScaleMode.FillWidth,
                    crossfade = true
                )
                // The count badge sits at the box's bottom end. A null sellCount shows "x1"; a
                // sellCount of 3 shows "x3".
                Row(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = "x${item?.sellCount ?: 1}",
                        modifier = Modifier
                            .background(Color(0x4D000000), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)
                    )
                }
            }
            // The text column matches the image's 70 dp height. SpaceBetween pins the name to the
            // top and the price row to the bottom.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .height(70.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The name wraps to at most two lines and ends in an ellipsis. A null item or name
                // gives an empty line.
                Text(
                    text = item?.itemName ?: "",
                    modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The price is three spans: a small currency sign, the bold amount, then a
                    // grey label. Double.toString means 12.5 shows as "12.5" and 12 as "12.0". A
                    // null amount shows "0.0".
                    val priceText = buildAnnotatedString {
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
                            append((item?.sellTotalAmount ?: 0.0).toString())
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF8D9095),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("售卖价")
                        }
                    }
                    // Each span sets its own size, so the 16 sp style only fills in what the spans
                    // leave unset, such as line height.
                    Text(
                        text = priceText,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The 4 dp top padding drops the button slightly against the price, since the
                    // row aligns children to the bottom.
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This button has its own click handler nested in the card's. Compose
                        // gives the tap to the innermost clickable, so a tap here calls
                        // onOffShelfClick and does not open the detail page.
                        Box(
                            modifier = Modifier
                                .width(48.dp)
                                .height(26.dp)
                                .background(Color(0xFFF3F4F6), RoundedCornerShape(2.dp))
                                .border(1.dp, Color(0xFFF3F4F6), RoundedCornerShape(2.dp))
                                .debouncedClickable { onOffShelfClick(item) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "下架",
                                color = Color(0xFF8D9095),
                                style = MaterialTheme.typography.titleMedium.copy(fontSize = 12.sp)
                            )
                        }
                    }
                }
            }
        }
        // The divider starts 144 dp in, past the 134 dp image and its 8 dp gap, so it lines up
        // under the text and not the picture.
        HorizontalDivider(
            modifier = Modifier.padding(start = 144.dp, top = 12.dp, bottom = 12.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F2)
        )
    }
}
