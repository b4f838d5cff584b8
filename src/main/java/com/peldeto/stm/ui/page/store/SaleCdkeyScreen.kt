/*
 * Lists the user's CD key sell offers. SaleCdkeyScreen reads the uiState of an activity-scoped
 * CDKeyViewModel and feeds cdKeySellProduct into a refreshable lazy column, and CdKeyOrderItem
 * draws each entry. SaleCdkeyAction loads the list once when the screen enters composition and
 * again on pull-to-refresh, and reaching the list end calls CDKeyNavCallback(viewModel, 8). Each
 * row shows a thumbnail, the name and the price, and opens the listing when tapped; its small
 * button hands the row's data to the caller's navTo.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.LocalDataState
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.CDKeyProductItem
import routes.CDKeyItemHolder
import com.peldeto.stm.ui.page.key.CDKeyItemAction
import com.peldeto.stm.ui.page.key.CDKeyNavCallback
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

/**
 * vo may be null: the fields then fall back to an empty name, a 0.0 price and a fixed image, and
 * the row tap does nothing, but the button still calls navTo with null. The tap copies vo into a
 * new CDKeyProductItem: sellTotalAmount goes into suggestionSellPrice, nickname into sellNickname,
 * cdkeyVersion into gameVersion and avatarUrl into sellAvatar, and type is always "SELL_CDKEY".
 */
@Composable
fun CdKeyOrderItem(vo: CdKeyOrderInfoVO?, navTo: (CdKeyOrderInfoVO?) -> Unit) {
    // The whole item is clickable and opens the listing (CDKeyItemHolder) as OrderDetailsActionTask kind 3 does. The "下架" box below
    // has its own debounced click, so a tap on that box is handled there.
    Column(
        modifier = Modifier.debouncedClickable(onClick = { vo?.let { Navigator3.navigate(CDKeyItemHolder(CDKeyProductItem().apply { cdkeyId = it.sellCdkeyId; gameName = it.gameName; gamePicUrls = it.gamePicUrls; gameVidUrls = it.gameVidUrls; gameTags = it.gameTags; gameRating = it.gameRating; gameIntroduction = it.gameIntroduction; gameDetail = it.gameDetail; suggestionSellPrice = it.sellTotalAmount; gameReleaseDate = it.gameReleaseDate; gameDeveloper = it.gameDeveloper; gamePublisher = it.gamePublisher; sellNickname = it.nickname; gameVersion = it.cdkeyVersion; cdkeyEncryptedCode = it.cdkeyEncryptedCode; sellAvatar = it.avatarUrl; type = "SELL_CDKEY" })) } })
    ) {
        Row {
            // The frame is fixed at 134x70dp. The sibling Column has the same 70dp height, so its
            // SpaceBetween arrangement puts the title at the top of the thumbnail and the price
            // row at its bottom.
            Box(modifier = Modifier.width(134.dp).height(70.dp)) {
                // This local resource is drawn first, so it sits beneath the async image in the
                // Box and shows wherever that image draws nothing.
                Image(
                    painter = painterResource(2131755034),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // getOrNull(0) returns null for a null or empty picture list instead of throwing,
                // and the elvis operator then falls back to a fixed remote image.
                AppAsyncImageWithState(
                    model = vo?.gamePicUrls?.getOrNull(0)
                        ?: "https://i1.hdslb.com/bfs/archive/5d8ddd1dd28d4c0ceba35bcd392153470b919fd3.jpg",
                    contentDescription = vo?.gameName,
                    modifier = Modifier.fillMaxSize().align(Alignment.Center),
                    mode = AppImageScaleMode.FillWidth,
                    crossfade = true,
                )
            }
            Column(
                modifier = Modifier.padding(start = 8.dp).height(70.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Names longer than two lines end in an ellipsis.
                Text(
                    text = vo?.gameName ?: "",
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
                    // Three spans make one line: a small currency sign, the bold amount and a gray
                    // label. For example, a sellTotalAmount of 12.5 reads ¥12.5售卖价, and a null vo
                    // or amount prints 0.0.
                    Text(
                        buildAnnotatedString {
                            withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary, fontSize = 10.sp, fontWeight = FontWeight.Bold)) { append("¥") }
                            withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)) { append("${vo?.sellTotalAmount ?: 0.0}") }
                            withStyle(style = SpanStyle(color = Color(0xFF8D9095), fontSize = 10.sp, fontWeight = FontWeight.Bold)) { append("售卖价") }
                        },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold),
                    )
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This box calls navTo with the same vo as the row. SaleCdkeyScreen passes
                        // CDKeyItemAction(viewModel, 1), the off-shelf call, here.
                        Box(
                            modifier = Modifier
                                .width(48.dp)
                                .height(26.dp)
                                .background(Color(0xFFF3F4F6), RoundedCornerShape(2.dp))
                                .border(1.dp, Color(0xFFF3F4F6), RoundedCornerShape(2.dp))
                                .debouncedClickable(onClick = { navTo(vo) }),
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
        // The 144dp start indent keeps the divider clear of the 134dp thumbnail and its 8dp gap.
        // Its 12dp top and bottom padding sets the spacing between rows.
        HorizontalDivider(
            modifier = Modifier.padding(start = 144.dp, top = 12.dp, bottom = 12.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F2)
        )
    }
}


/**
 * The caller owns listState, so the scroll position lasts as long as the caller keeps the same
 * state object.
 */
@Composable
fun SaleCdkeyScreen(listState: LazyListState) {
    // The view model is scoped to the hosting activity, so any hiltViewModel call with the same
    // owner gets this same instance, and its state outlives this screen. The cast requires
    // LocalContext to be a ComponentActivity and throws otherwise.
    val viewModel: CDKeyViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val localViewModel = LocalDataState.current

    // Keyed on Unit, so the first load runs once on entering composition and not on recomposition.
    LaunchedEffect(Unit) {
        SaleCdkeyAction(viewModel)
    }
    Column {
        // A null cdKeySellProduct becomes an empty list, so the list sees both cases the same way.
        // Lazy list keys must be unique, so no two items may share a sellCdkeyId.
        RefreshableLazyColumn(
            items = uiState.cdKeySellProduct ?: emptyList(),
            key = { it.sellCdkeyId.toString() },
            isRefreshing = uiState.isLoading && !uiState.isMore,
            loadMoreState = when {
                // isEnd is checked before isLoading, so the footer shows End even during a load.
                // isRefreshing leaves out the isMore case, so a page append shows in the footer
                // and not in the pull indicator. For example, isLoading true, isMore true and
                // isEnd false give isRefreshing false and LoadMoreState.Loading.
                uiState.isEnd -> LoadMoreState.End
                uiState.isLoading -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onRefresh = { SaleCdkeyAction(viewModel) },
            onLoadMore = CDKeyNavCallback(viewModel, 8),
            contentPadding = PaddingValues(12.dp),
            listState = listState,
            emptyContent = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 100.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The empty state shows an illustration and a message, set 100dp below the top
                    // of the list.
                    AppAsyncImageWithState(
                        model = R.drawable.empty_lock,
                        contentDescription = "空状态",
                        modifier = Modifier.size(140.dp),
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            modifier = Modifier.padding(top = 6.dp),
                            text = "哎呀，什么都没有呀",
                            color = Color(0xFF3D3D3D),
                            style = MaterialTheme.typography.titleSmall.copy(
                                fontWeight = FontWeight.W400
                            )
                        )
                    }
                }
            }
        ) { item ->
            CdKeyOrderItem(item) { CDKeyItemAction(viewModel, 1)(it) }
        }
    }
}
