/*
 * Renders a jewelry trading page: a fixed header with the chosen item's name, suggested price,
 * tags, picture and sell/buy counts, and below it a tabbed list of offers that can be sorted by
 * price. JewelryBuyListScreen drives the data. Each ON_RESUME asks HomeViewModel to load the item
 * detail for the screen key. A change in uiState.jewelryDetails then requests the sell data, and a
 * change in uiState.jewellerySellData is copied into local buy and sell lists. The active tab
 * picks one of those lists, which is ordered with parsePrice and drawn row by row with
 * SellItemCard; StatValue and TabItem build the header counts and the tab bar.
 */
@file:JvmName("JewelryBuyListScreenKt")

package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.EmptyCenterLayout
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.TopBar
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.viewmodel.home.HomeViewModel
import routes.ScreenKey
import androidx.hilt.navigation.compose.hiltViewModel
import com.galnolio.core.navigation.Navigator3
import routes.JewelryBuyDetailsRoute

/**
 * Fixed sample rows of three strings each: ids "1" to "5" that all share one name and one price.
 */
val previewBuyItems = listOf(
    JewelryBuyDemandItem("1", "我是艾莎", "91.78"),
    JewelryBuyDemandItem("2", "我是艾莎", "91.78"),
    JewelryBuyDemandItem("3", "我是艾莎", "91.78"),
    JewelryBuyDemandItem("4", "我是艾莎", "91.78"),
    JewelryBuyDemandItem("5", "我是艾莎", "91.78")
)

/**
 * Fixed sample rows whose ids start with "sale_" and whose price strings all differ.
 */
val previewSellItems = listOf(
    JewelryBuyDemandItem("sale_1", "供应商一", "86.20"),
    JewelryBuyDemandItem("sale_2", "供应商二", "88.50"),
    JewelryBuyDemandItem("sale_3", "供应商三", "92.00")
)

/**
 * Owns the tab index, the sort flag and the local list copies, and starts the loads. The header,
 * tab bar and list all read from the same uiState snapshot.
 */
@Composable
internal fun JewelryBuyListScreen(
    key: ScreenKey,
    homeViewModel: HomeViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // uiState stops updating in the background and picks up the latest value on return.
    val uiState by homeViewModel.uiState.collectAsStateWithLifecycle()
    // 0 = sell tab, 1 = buy tab
    val activeTypeState = rememberSaveable { mutableIntStateOf(0) }
    // false is the starting value and means highest price first; the price toggle flips it. Like
    // the tab index, it is saveable and survives a configuration change, while the two list copies
    // below use plain remember and are refilled from uiState.
    val sortAscState = rememberSaveable { mutableStateOf(false) }
    // Both copies are remembered without a key, so they hold the lists from the first frame. The
    // effect on uiState.jewellerySellData writes newer lists into them, so each update appears one
    // frame after uiState changes.
    val buyState = remember { mutableStateOf(uiState.jewellerySellData.buyData) }
    val sellState = remember { mutableStateOf(uiState.jewellerySellData.sellData) }
    // Tab 0 reads the sell list and any other index reads the buy list. The result may be null,
    // and the empty check further down treats null differently from an empty list.
    val sourceList = if (activeTypeState.intValue == 0) sellState.value else buyState.value
    // Items with a parsable price are sorted, the rest are appended unsorted
    val filteredList = remember(sourceList, sortAscState.value) {
        // A null list becomes an empty result here, so the list below simply has no rows.
        if (sourceList == null) emptyList() else {
            val currentSort = sortAscState.value
            // Both filters call parsePrice on every item, and sortedBy calls it again for each
            // comparison, so each price string is parsed several times per recompute.
            val validItems = sourceList.filter { parsePrice(it.sellUnitPrice) != null }
            val nullItems = sourceList.filter { parsePrice(it.sellUnitPrice) == null }
            // Example with prices "91.78", "abc", "86.20" and " 88.5 ": descending gives 91.78,
            // 88.5, 86.20 and then "abc"; ascending gives 86.20, 88.5, 91.78 and then "abc".
            val sorted = if (currentSort) {
                // Both sorts are stable, so rows with equal prices keep the order in which the
                // view model delivered them, and unparsable rows keep their relative order too.
                validItems.sortedBy { parsePrice(it.sellUnitPrice) }
            } else {
                validItems.sortedByDescending { parsePrice(it.sellUnitPrice) }
            }
            sorted + nullItems
        }
    }
    // Keyed on the detail value. It runs once on entry, when jewelryDetails may still be null, and
    // again each time a different detail value arrives, passing that value to loadJewelrySellData
    // along with the screen key.
    LaunchedEffect(uiState.jewelryDetails) {
        homeViewModel.loadJewelrySellData(key, uiState.jewelryDetails)
    }
    // Restarts whenever the sell data value changes and writes both copies in the same step, so
    // the buy and sell tabs are refreshed together.
    LaunchedEffect(uiState.jewellerySellData) {
        buyState.value = uiState.jewellerySellData.buyData
        sellState.value = uiState.jewellerySellData.sellData
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: a new owner gets a fresh observer, and the old one is removed
    // in onDispose first.
    DisposableEffect(lifecycleOwner) {
        // A newly added observer is brought up to the current lifecycle state. If the screen is
        // already resumed, this fires once right away, and after that it fires on every return to
        // the foreground, reloading the detail each time.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                homeViewModel.loadJewelryDetail(key)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Without this removal, the observer would stay registered after the screen leaves
            // composition and would keep calling the view model on later resumes.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // ActionBar is the last child of this Box, so it draws over the top of the header column with
    // a transparent background.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .debouncedClickable(onClick = { })
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The header has a fixed 274dp height. The background image is cropped to fill it, and
            // the text, picture and stats are stacked on top.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(274.dp)
            ) {
                // Crop with TopCenter alignment fills the 274dp box and trims from the bottom and
                // sides, so the top of the drawable stays visible.
                Image(
                    painter = painterResource(R.drawable.login_bg),
                    contentDescription = "login-bg",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    TopBar { }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // weight(1f) gives the text column all the width left after the 145dp
                        // picture box.
                        Column(modifier = Modifier.weight(1f)) {
                            // Shows an empty string while no detail is loaded. Long names wrap to
                            // two lines, then end with an ellipsis.
                            Text(
                                text = uiState.jewelryDetails?.itemName.orEmpty(),
                                style = MaterialTheme.typography.headlineLarge.copy(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W500
                                ),
                                color = Color.White,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The currency sign is drawn at 12sp and the amount at 24sp in the
                            // same colour. "0.00" is shown when there is no detail or no suggested
                            // price.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0xFFFF354F),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W500
                                        )
                                    ) {
                                        append("¥")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0xFFFF354F),
                                            fontSize = 24.sp,
                                            fontWeight = FontWeight.W800
                                        )
                                    ) {
                                        append(uiState.jewelryDetails?.suggestionSellPrice ?: "0.00")
                                    }
                                },
                                style = MaterialTheme.typography.headlineLarge
                            )
                            Spacer(modifier = Modifier.height(8.dp))

                            // At most four tags are joined with " | ". For example, tags a, b, c,
                            // d, e show "a | b | c | d". An empty or missing list shows an empty
                            // string.
                            Text(
                                text = uiState.jewelryDetails?.itemTags
                                    ?.take(4)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.joinToString(" | ")
                                    ?: "",
                                style = MaterialTheme.typography.displayMedium.copy(
                                    fontSize = 10.sp
                                ),
                                color = Color(0xFFD6D8DC),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )

                        }

                        Box(
                            modifier = Modifier
                                .width(145.dp)
                                .height(96.dp)
                        ) {
                            // The drawable is drawn first and the async image is laid over it in
                            // the same 145x96 box, so the drawable remains visible wherever the
                            // async image draws nothing.
                            Image(
                                painter = painterResource(R.drawable.item_pic),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize()
                            )
                            AppAsyncImageWithState(
                                uiState.jewelryDetails?.itemPicUrl,
                                uiState.jewelryDetails?.itemName,
                                Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                                mode = AppImageScaleMode.FillHeight,
                                crossfade = true
                            )
                        }
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = Color(0x1AFFFFFF)
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Inside the 138dp row, the 1dp divider and the 22dp spacer are measured
                        // first, and the two weighted stats split the remaining 115dp, about
                        // 57.5dp each.
                        Row(
                            modifier = Modifier.width(138.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Counts are shown with toString, so zero displays as "0" followed by
                            // the unit from StatValue.
                            StatValue(uiState.jewellerySellData.sellCount.toString(), "当前在售", Modifier.weight(1f))
                            Box(
                                modifier = Modifier
                                    .width(1.dp)
                                    .height(40.dp)
                                    .background(Color(0x1AFFFFFF))
                            )
                            HSpacer(22.dp)
                            StatValue(uiState.jewellerySellData.buyCount.toString(), "当前求购", Modifier.weight(1f))
                        }

                        // The 148x40 yellow box is the whole tap target. Taps go through
                        // debouncedClickable to HomeNavAction(13).invoke.
                        Box(
                            modifier = Modifier
                                .width(148.dp)
                                .height(40.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(Color(0xFFFFE500))
                                .debouncedClickable(onClick = HomeNavAction(13)::invoke),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "发布求购",
                                style = MaterialTheme.typography.headlineMedium.copy(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W600
                                ),
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                    .background(Color.White)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // Tapping a tab only sets the index. sourceList and filteredList follow on
                        // the next recomposition and keep the current sort direction.
                        TabItem(
                            label = "出售",
                            selected = activeTypeState.intValue == 0,
                            onClick = { activeTypeState.intValue = 0 }
                        )
                        TabItem(
                            label = "求购",
                            selected = activeTypeState.intValue == 1,
                            onClick = { activeTypeState.intValue = 1 }
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The icon and the label together form the tap target. Each tap flips the
                    // direction, and the icon switches between the ascending and descending
                    // drawables to match.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.debouncedClickable(onClick = {
                            sortAscState.value = !sortAscState.value
                        })
                    ) {
                        Image(
                            painter = painterResource(
                                if (sortAscState.value) R.drawable.ic_sort_asc else R.drawable.ic_sort_desc
                            ),
                            contentDescription = "sort",
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            "价格",
                            style = MaterialTheme.typography.displayMedium.copy(
                                fontSize = 12.sp,
                                lineHeight = 20.sp
                            ),
                            color = Color(0xFFC0C1C2),
                            modifier = Modifier.padding(start = 3.dp)
                        )
                    }
                }

                HorizontalDivider(
                    color = Color(0xFFF0F1F2)
                )

                when {
                    // Only a loaded but empty list shows the empty-state text. A null list falls
                    // through to the LazyColumn, which has no rows to show.
                    sourceList != null && sourceList.size == 0 -> {
                        Box(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            EmptyCenterLayout(text = "暂无相关信息")
                        }
                    }

                    else -> {
                        // The 18dp bottom content padding keeps the last card clear of the screen
                        // edge when scrolled to the end.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = 18.dp)
                        ) {
                            // Rows have no explicit key, so they are matched by position. After a
                            // re-sort or a tab switch, each slot is rebound to whichever item now
                            // sits at that index.
                            items(filteredList) { sellItem ->
                                SellItemCard(
                                    sellItemInfo = sellItem,
                                    jewelryInfo = uiState.jewelryDetails,
                                    activeType = activeTypeState.intValue
                                )
                            }
                        }
                    }
                }
            }
        }
        // 顶栏
        ActionBar(
            title = "",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = HomeNavAction(9)::invoke,
            actions = emptyList(),
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
            titleAlignment = TitleAlignment.Center
        )
    }
}

/**
 * Draws one offer row: a picture with a count badge, then the seller's avatar, nickname and unit
 * price, then an action button, with an inset divider underneath. activeType selects both the
 * button label and the action passed on navigation.
 */
@Composable
fun SellItemCard(
    sellItemInfo: SellItemInfoVO,
    jewelryInfo: JewelryInfoVO?,
    activeType: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The picture box is 136x72. The drawable sits underneath, the async image is drawn
            // over it, and the count badge is drawn last, so it stays on top in the bottom-end
            // corner.
            Box(
                modifier = Modifier
                    .width(136.dp)
                    .height(72.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.item_pic),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                AppAsyncImageWithState(
                    sellItemInfo.itemPicUrl,
                    sellItemInfo.itemName,
                    Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    mode = AppImageScaleMode.FillWidth,
                    crossfade = true
                )
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(horizontal = 3.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The count is prefixed with "x"; a sellCount of 3 shows "x3".
                    Text(
                        text = "x${sellItemInfo.sellCount}",
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 10.sp
                        ),
                        color = Color.White,
                        modifier = Modifier
                            .background(Color(0x4D000000), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                    )
                }
            }
            // A fixed 60dp height with SpaceBetween pins the seller row to the top and the price
            // to the bottom, whatever the text sizes.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AvatarImage(sellItemInfo.avatarUrl, 20.dp, sellItemInfo.nickname)
                    Text(
                        text = run {
                            // Names longer than eight characters are cut to their first eight and
                            // followed by "..."; a name of exactly eight characters is shown
                            // whole.
                            val nickname = sellItemInfo.nickname.orEmpty()
                            if (nickname.length > 8) nickname.take(8) + "..." else nickname
                        },
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 14.sp
                        ),
                        modifier = Modifier.padding(horizontal = 6.dp),
                        color = Color(0xFF8D9095)
                    )
                    Image(
                        painter = painterResource(R.drawable.actionbar_divider),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W500
                            )
                        ) {
                            append("¥")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W800
                            )
                        ) {
                            // The price string is appended exactly as received, without going
                            // through parsePrice, so its text is not reformatted.
                            append(sellItemInfo.sellUnitPrice)
                        }
                    },
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W800
                    ),
                    color = MaterialTheme.colorScheme.primary
                )
            }

            // The 68x26 coloured box is the tap target. It copies sellItemInfo with the new
            // typeAction and passes it to JewelryBuyDetailsRoute, so the list's own item is left
            // unchanged.
            Box(
                modifier = Modifier
                    .size(width = 68.dp, height = 26.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .debouncedClickable(
                        onClick = {
                            // A listing on the sell tab is bought; a demand on the buy tab is supplied.
                            Navigator3.navigate(JewelryBuyDetailsRoute(sellItemInfo.copy(typeAction = if (activeType == 0) "BUY" else "SELL")))
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The label matches the action sent on tap: "购买" goes with BUY on tab 0, and "供应"
                // goes with SELL otherwise.
                Text(
                    text = if (activeType == 0) "购买" else "供应",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600
                    ),
                    color = Color.White
                )
            }
        }
        // A start padding of 146dp equals the 136dp picture width plus the 10dp start padding of
        // the text column, so the divider begins under the seller name rather than under the
        // picture.
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 146.dp, top = 12.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F2)
        )
    }
}

/**
 * Shows a bold number followed by a smaller "件" unit in one annotated string, with the label below
 * it in faint white. The caller's modifier sets the width.
 */
@Composable
fun StatValue(value: String, label: String, modifier: Modifier) {
    Column(
        modifier = modifier
    ) {
        Text(buildAnnotatedString {
            withStyle(SpanStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W800
            )) {
                append(value)
            }
            withStyle(SpanStyle(
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.W500
            )) {
                append("件")
            }
        }, color = Color.White, style = MaterialTheme.typography.titleLarge.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.W800
        ))

        Spacer(modifier = Modifier
            .height(4.dp)
        )

        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = 12.sp
            ),
            color = Color(0x33FFFFFF)
        )
    }
}

/**
 * A tab label with an underline bar. Selection changes the label's weight and colour and the bar's
 * colour.
 */
@Composable
fun TabItem(label: String, selected: Boolean, onClick: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .debouncedClickable(onClick = { onClick() })
    ) {
        Text(text =
            label, style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.W800 else FontWeight.W600
            ),
            color = if (selected) MaterialTheme.colorScheme.primary else Color(0xFF8D9095)
        )
        Spacer(modifier = Modifier
            .height(6.dp)
        )
        // The 28x2 bar is always laid out and is only transparent when the tab is not selected, so
        // both tabs keep the same height and the label does not shift when selection changes.
        Box(modifier = Modifier
            .width(28.dp)
            .height(2.dp)
            .background(
                color = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                shape = RoundedCornerShape(2.dp)
            )
        )
    }
}

fun parsePrice(value: String?): Double? {
    if (value.isNullOrBlank()) return null
    return value.trim().toDoubleOrNull()
}
