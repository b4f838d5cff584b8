/*
 * Renders the wallet page: a balance card, withdraw and recharge tiles, and a pull-to-refresh,
 * paged list of money records filtered by trade type and calendar month. WalletScreen keeps the
 * filter state (open sheet, trade type, picked year and month, month label) in rememberSaveable.
 * It turns the picked month into a start/end time string pair that every list load sends to
 * WalletViewModel along with the trade type. Changing either filter reloads the first page, and
 * each resume reloads the wallet data. Both filter sheets edit a local draft and hand it back only
 * on confirm, so cancelling leaves the active filter as it was.
 */
package com.peldeto.stm.ui.page.person

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.ActionItem
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.model.WalletRecordItem
import com.peldeto.stm.viewmodel.wallet.WalletViewModel
import routes.AccountFormKey
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Fixed-height 44dp action tile. leftColor fills the rounded background and rightColor colours the
 * label, whatever the parameter names suggest. Clicks go through debouncedClickable rather than a
 * plain clickable. Width comes entirely from the caller's modifier, which WalletHeader uses to
 * give the two tiles 4:6 weights.
 */
@Composable
fun OrderStatusTip(
    text: String,
    leftColor: Color,
    rightColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(44.dp)
            .background(leftColor, RoundedCornerShape(4.dp))
            .debouncedClickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = rightColor,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            ),
        )
    }
}

/**
 * Stacks three layers in one Box: the card image stretched over the full 156dp, the balance texts,
 * and a second image pinned to the bottom edge. Box draws children in order, so that bottom image
 * is painted over the text column where they overlap. The three amounts come straight from
 * walletInfo through toString, with no rounding or number formatting.
 */
@Composable
fun WalletBalanceCard(recordList: List<WalletRecordItem>?, walletInfo: WalletInfo) {
    // The 12dp side inset applies only when recordList is non-null and empty; a null list and a
    // non-empty list both get 0dp. WalletHeader repeats the same test for its tile row so both
    // stay aligned.
    Box(
        modifier = Modifier
            .padding(horizontal = if (recordList != null && recordList.isEmpty()) 12.dp else 0.dp)
            .height(156.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_home_balance),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
            contentScale = ContentScale.FillBounds,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(
                text = "钱包余额",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 12.sp,
                ),
                color = Color(0xFF8D9095),
            )
            VSpacer(4.dp)
            // The currency sign and the number are two spans with the same colour and weight but
            // 12sp against 24sp, so a small sign sits beside the large amount.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append("¥")
                    }
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append(walletInfo.totalBalance.toString())
                    }
                },
            )
            VSpacer(6.dp)

            // Two equal-weight BalanceItem cells split the grey strip with a WalletDivider between
            // them. The first is start-aligned, and the second keeps BalanceItem's centred
            // default.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFD6D6D6), RoundedCornerShape(6.dp))
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BalanceItem(
                    title = "可用余额",
                    value = walletInfo.availableBalance.toString(),
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                )

                WalletDivider()

                BalanceItem(
                    title = "冻结余款",
                    value = walletInfo.frozenAmount.toString(),
                    modifier = Modifier.weight(1f),
                )
            }
        }

        Image(
            painter = painterResource(id = R.drawable.icon_wallet_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Shows one labelled amount: a small grey title above a currency sign and the value string. value
 * is shown verbatim, so callers decide the number format. horizontalArrangement places the inner
 * column within the width that the caller's modifier gives the Row, and it defaults to Center.
 */
@Composable
fun BalanceItem(
    title: String,
    value: String,
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 12.sp,
                ),
                color = Color(0xFF8D9095),
            )
            VSpacer(2.dp)
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append("¥")
                    }
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append(value)
                    }
                }
            )
        }
    }
}

/**
 * Same pattern as OrderStatusTip but 48dp tall, with an 8dp corner and medium-weight 16sp text.
 * Both filter sheets use it for their reset and confirm buttons.
 */
@Composable
fun ButtonSet(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .debouncedClickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * Tappable filter label followed by a 12dp down-arrow tinted the same grey. fillMaxHeight makes
 * the full height of the parent row (48dp in WalletHeader) the touch target, not just the text.
 */
@Composable
fun DropdownHeader(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .debouncedClickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 12.sp,
            ),
            color = Color(0xFFC0C1C2),
        )
        HSpacer(3.dp)

        Image(
            painter = painterResource(id = R.drawable.icon_down),
            contentDescription = "down",
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(Color(0xFFC0C1C2)),
        )
    }
}

/**
 * Builds everything above the first record: the balance card, the withdraw and recharge tiles, and
 * the white title strip that holds both filter triggers. It keeps no state of its own. Labels and
 * click handlers come from WalletScreen, which sets its visibleSheet value when a trigger is
 * tapped.
 */
@Composable
fun WalletHeader(
    recordList: List<WalletRecordItem>?,
    userInfo: UserInfo?,
    walletInfo: WalletInfo,
    tradeTypeLabel: String,
    monthLabel: String,
    onTradeTypeClick: () -> Unit,
    onMonthClick: () -> Unit,
) {
    Column {
        // recordList is passed down only so the card can choose its side inset.
        WalletBalanceCard(recordList, walletInfo)
        VSpacer(10.dp)

        // Same empty-list inset rule as WalletBalanceCard, so the tiles line up with the card.
        Row(
            modifier = Modifier
                .padding(horizontal = if (recordList != null && recordList.isEmpty()) 12.dp else 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // After the 10dp gap, weights 4f and 6f give withdraw 40% and recharge 60% of the
            // remaining width. The withdraw click is RealNameCheckAction(userInfo, 1)::invoke,
            // built from the userInfo of the current composition. Recharge navigates to
            // AccountFormKey through Navigator3.
            OrderStatusTip(
                text = "提现",
                leftColor = MaterialTheme.colorScheme.primary,
                rightColor = Color.White,
                modifier = Modifier.weight(4f),
                onClick = RealNameCheckAction(userInfo, 1)::invoke,
            )
            OrderStatusTip(
                text = "充值",
                leftColor = Color(0xFFFFE500),
                rightColor = Color(0xFF11161D),
                modifier = Modifier.weight(6f),
                onClick = { Navigator3.navigate(AccountFormKey) },
            )
        }
        VSpacer(16.dp)
        // Only the top corners are rounded, so the strip runs straight into the white record rows
        // that follow it in the list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "资金明细",
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.weight(1f),
                )
                // The title Text takes weight 1f, which pushes the two dropdowns to the end of the
                // row with a 20dp spacer between them.
                DropdownHeader(
                    text = tradeTypeLabel,
                    onClick = onTradeTypeClick,
                )
                Spacer(modifier = Modifier.width(20.dp))
                DropdownHeader(
                    text = monthLabel,
                    onClick = onMonthClick,
                )
            }
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFF0F1F3),
            )
        }
    }
}

/**
 * A 1dp by 52dp vertical rule with a translucent fill, used between the two balance cells.
 */
@Composable
fun WalletDivider() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(52.dp)
            .background(Color(0x22FFFFFF))
    )
}

/**
 * Month picker body for the wallet filter: two wheel columns (years, then months) over a centred
 * highlight band. The title row has cancel and confirm text, and reset and confirm buttons sit
 * below. The chosen year and month live in local saveable state seeded from draftYear/draftMonth,
 * so scrolling changes nothing outside until onConfirm is called; onDismiss drops the draft. The
 * allowed range runs from earliestYear/earliestMonth to latestYear/latestMonth, inclusive at both
 * ends.
 */
@Composable
fun WalletMonthFilterBottomSheet(
    draftYear: Int,
    draftMonth: Int,
    earliestYear: Int,
    earliestMonth: Int,
    latestYear: Int,
    latestMonth: Int,
    onConfirm: (year: Int, month: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Seeded from the draft only when this state is first created. WalletScreen composes the sheet
    // only while it is open, so each opening starts again from the active month.
    var selectedYear by rememberSaveable {
        mutableStateOf(draftYear)
    }

    var selectedMonth by rememberSaveable {
        mutableStateOf(draftMonth)
    }

    // Every year from earliestYear to latestYear inclusive. An earliestYear above latestYear
    // yields an empty list.
    val yearList = remember(latestYear) { (earliestYear..latestYear).toList() }
    // Months allowed in the selected year: the first year starts at earliestMonth, the last year
    // stops at latestMonth, and years in between get 1..12. Example: with earliest month 3 of year
    // A and latest month 5 of year A+2, year A gives 3..12, year A+1 gives 1..12 and year A+2
    // gives 1..5. If both bounds fall in one year, both apply, for example 3..5.
    val monthList = remember(selectedYear, latestYear, latestMonth) {
        val startMonth = if (selectedYear == earliestYear) earliestMonth else 1
        val endMonth = if (selectedYear == latestYear) latestMonth else 12
        (startMonth..endMonth).toList()
    }

    // After a year change the month may fall outside the new range. With month 8 chosen and a
    // switch to a year whose list is 1..5, selectedMonth becomes 1, the first allowed month; an
    // empty list falls back to 1. The effect runs after composition, so for one frame indexOf
    // returns -1, which coerceAtLeast turns into index 0.
    LaunchedEffect(selectedYear) {
        if (selectedMonth !in monthList) {
            selectedMonth = monthList.firstOrNull() ?: 1
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .navigationBarsPadding()
            .padding(vertical = 14.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "取消",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 14.sp,
                ),
                color = Color(0xFFA5ABB3),
                modifier = Modifier
                    .debouncedClickable { onDismiss() },
            )

            Text(
                text = "选择月份",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                ),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
            )

            // This text and the confirm button at the bottom do the same thing: both report the
            // current draft through onConfirm.
            Text(
                text = "确定",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 14.sp,
                ),
                color = Color(0xFFFF4B5E),
                modifier = Modifier
                    .debouncedClickable {
                        onConfirm(selectedYear, selectedMonth)
                    }
            )
        }
        VSpacer(18.dp)

        // Fixed 220dp frame. WalletMonthPickerColumn computes its side padding from this same
        // 220dp, so the two values must change together.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
        ) {
            // A 56dp tinted band drawn first so the columns scroll over it. Its height matches the
            // picker row height, so the centred row sits inside it.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        Color(0xFFF7F8FA),
                        RoundedCornerShape(10.dp),
                    ),
            )
            Row(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Labels add a year suffix to each number. The selected index falls back to 0 when
                // the value is not in the list. An index the column reports outside the list keeps
                // the current year.
                WalletMonthPickerColumn(
                    items = yearList.map { "${it}年" },
                    selectedIndex = yearList.indexOf(selectedYear).coerceAtLeast(0),
                    modifier = Modifier.weight(1f),
                    onSelectedIndexChange = { index ->
                        selectedYear = yearList.getOrElse(index) { selectedYear }
                    },
                )
                // The month items change with the selected year, which also restarts the column's
                // effects that are keyed on items.
                WalletMonthPickerColumn(
                    items = monthList.map { "${it}月" },
                    selectedIndex = monthList.indexOf(selectedMonth).coerceAtLeast(0),
                    modifier = Modifier.weight(1f),
                    onSelectedIndexChange = { index ->
                        selectedMonth = monthList.getOrElse(index) { selectedMonth }
                    },
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                thickness = 0.5.dp,
                color = Color(0xFFF0F1F3),
            )
        }

        VSpacer(16.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Reset moves the draft to the latest allowed month but does not confirm it; one of
            // the confirm controls still has to be pressed.
            ButtonSet(
                text = "重置",
                backgroundColor = Color(0xFFF3F4F6),
                textColor = Color(0xFFA5ABB3),
                modifier = Modifier.weight(1f),
                onClick = {
                    selectedYear = latestYear
                    selectedMonth = latestMonth
                },
            )

            ButtonSet(
                text = "确定",
                backgroundColor = MaterialTheme.colorScheme.primary,
                textColor = Color.White,
                modifier = Modifier.weight(1f),
                onClick = {
                    onConfirm(
                        selectedYear,
                        selectedMonth
                    )
                },
            )
        }
    }
}

/**
 * One scrolling wheel column. While the user scrolls, the row nearest the viewport centre is
 * reported through onSelectedIndexChange. The list snaps back to selectedIndex when scrolling
 * stops or when the items or selection change, and tapping a row reports its index directly. The
 * column never changes its own selection, so the caller must pass the reported index back as
 * selectedIndex for the highlight and snapping to follow.
 */
@Composable
fun WalletMonthPickerColumn(
    items: List<String>,
    selectedIndex: Int,
    modifier: Modifier,
    onSelectedIndexChange: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    val itemHeight = 56.dp
    // Lets the first and last rows scroll into the middle of the 220dp picker
    val sidePadding = (220.dp - itemHeight) / 2

    // scrollToItem puts the item at the start of the content area, which the content padding moves
    // 82dp down: (220 - 56) / 2 = 82. The 56dp row then spans 82..138dp and is centred on 110dp,
    // the middle of the frame. Out-of-range indices, such as -1 for a missing value, are ignored.
    LaunchedEffect(items, selectedIndex) {
        if (selectedIndex in items.indices) {
            listState.scrollToItem(selectedIndex)
        }
    }

    // The collector below keeps running while listState and items stay the same. These holders let
    // it read the latest index and callback instead of the values captured when it started.
    val currentSelectedIndex by rememberUpdatedState(selectedIndex)
    val currentOnSelectedIndexChange by rememberUpdatedState(onSelectedIndexChange)

    // snapshotFlow re-reads the layout as it changes during scrolling and yields the index of the
    // visible item whose centre is nearest the viewport centre, or null when nothing is visible.
    // It emits only when that result changes, and the collector also drops nulls and an index
    // equal to the current selection. As a result, the callback fires once per new centre row.
    LaunchedEffect(listState, items) {
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
                .minByOrNull { item ->
                    val itemCenter = item.offset + item.size / 2
                    val viewportCenter =
                        listState.layoutInfo.viewportStartOffset +
                                listState.layoutInfo.viewportSize.height / 2
                    abs(itemCenter - viewportCenter)
                }
                ?.index
        }.collect { centerItem ->
            centerItem?.takeIf { it != currentSelectedIndex }?.let(currentOnSelectedIndexChange)
        }
    }

    // Keyed on the scroll flag, so the effect restarts both when a drag or fling begins and when
    // it ends. Only on the end does it jump to selectedIndex, so a row left between two positions
    // lands exactly in the centre band.
    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress && selectedIndex in items.indices) {
            listState.scrollToItem(selectedIndex)
        }
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = sidePadding),
    ) {
        // Tapping a row reports its index without scrolling. The list moves once the caller passes
        // that index back and the effect keyed on selectedIndex runs.
        itemsIndexed(items) { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(itemHeight)
                    .debouncedClickable {
                        onSelectedIndexChange(index)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // The selected row uses the ambient content colour; every other row uses a fixed
                // grey.
                Text(
                    text = item,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                    ),
                    color = if (index == selectedIndex) LocalContentColor.current else Color(0xFFC0C1C2),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * One record row: title and start time on the left, an optional withdrawal status and the signed
 * amount on the right, and a red remark line below for one withdrawal status. tradeType decides
 * the direction first. For every other type, payerUserId is compared with the viewer's userId.
 */
@Composable
fun WalletRecordRow(item: WalletRecordItem, userInfo: UserInfo?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // Checked in order: RECHARGE and WITHDRAW get fixed titles, then a record the
                // viewer paid counts as outgoing and anything else as incoming. When userInfo is
                // null and payerUserId is also null, the two compare equal in Kotlin, so the
                // record counts as outgoing.
                val title = when {
                    item.tradeType == "RECHARGE" -> "充值"
                    item.tradeType == "WITHDRAW" -> "提现"
                    item.payerUserId == userInfo?.userId -> "支出"
                    else -> "收入"
                }
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                    ),
                    color = MaterialTheme.colorScheme.primary,
                )
                VSpacer(6.dp)
                Text(
                    text = item.startTime ?: "",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 12.sp,
                    ),
                    color = Color(0xFFC0C4CA),
                )
            }
            Column {
                // Only withdrawals show a status line. TRANSACTION_FROZEN and TRANSACTION_UNFROZEN
                // each have their own label, and any other status, null included, gets the third
                // label.
                if (item.tradeType == "WITHDRAW") {
                    Text(
                        text = when (item.transactionStatus) {
                            "TRANSACTION_FROZEN" -> "审核中"
                            "TRANSACTION_UNFROZEN" -> "提现失败"
                            else -> "提现成功"
                        },
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                        ),
                        color = MaterialTheme.colorScheme.primary,
                    )
                    VSpacer(12.dp)
                }

                // The sign follows the same rules as the title: minus for WITHDRAW and for records
                // the viewer paid, plus for RECHARGE and everything else. Example: a TRANSFER
                // whose payerUserId equals the viewer's id with tradeAmount 12.5 shows "-12.5".
                // The amount goes through the string template as is; only the sign is prepended.
                val amountText = "${
                    if (item.tradeType != "RECHARGE" &&
                        (item.tradeType == "WITHDRAW" || item.payerUserId == userInfo?.userId)
                    ) "-" else "+"
                }${item.tradeAmount}"
                // Colour branches on the same conditions as the sign, so minus and plus amounts
                // always get different colour constants.
                val colorNum = when {
                    item.tradeType == "RECHARGE" -> Color(0xFFDBB300)
                    item.tradeType == "WITHDRAW" -> Color(0xFF11161D)
                    item.payerUserId == userInfo?.userId -> Color(0xFF11161D)
                    else -> Color(0xFFDBB300)
                }
                Text(
                    text = amountText,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                    ),
                    color = colorNum
                )
            }
        }

        // The remark appears only for a withdrawal with TRANSACTION_UNFROZEN status, the same case
        // that has its own status label above. A null remark shows as empty text.
        if (item.tradeType == "WITHDRAW" && item.transactionStatus == "TRANSACTION_UNFROZEN") {
            VSpacer(6.dp)
            Text(
                text = item.remark ?: "",
                color = Color(0xFFFF354F),
                fontSize = 12.sp,
                lineHeight = 14.sp,
            )
        }

        VSpacer(12.dp)

        HorizontalDivider(
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F3),
        )
    }
}

/**
 * Keeps the filter state, derives the month's time window, starts the ViewModel loads and hands
 * uiState to the list. The two filter sheets are composed inside the list header, and visibleSheet
 * decides which one, if either, is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletScreen() {
    // The cast requires LocalContext to be a ComponentActivity and throws ClassCastException
    // otherwise. Passing the activity to hiltViewModel takes WalletViewModel from the activity's
    // ViewModelStore rather than from the nearest store owner.
    val activity = LocalContext.current as ComponentActivity
    val scope = rememberCoroutineScope()
    val viewModel: WalletViewModel = hiltViewModel(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // earliestMonth is a fixed lower bound, remembered once. initialMonth is the current calendar
    // month clamped so it is never before that bound: years are compared first, and months only
    // when the years match. It seeds the saved picker state and also serves as the latest month
    // the picker allows.
    val earliestMonth = remember { WalletYearMonth(2026, 1) }
    val now = Calendar.getInstance()
    val currentMonth = WalletYearMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
    val initialMonth =
        if (currentMonth.year < earliestMonth.year ||
            (currentMonth.year == earliestMonth.year && currentMonth.month < earliestMonth.month)
        ) {
            earliestMonth
        } else {
            currentMonth
        }

    // 0: no sheet, 1: trade type sheet, 2: month sheet
    var visibleSheet by rememberSaveable { mutableStateOf(0) }
    // Starts at "ALL" and holds one of the codes offered by TradeTypeFilterSheet. The code is
    // passed to loadCnyWalletTrade unchanged.
    var selectedTradeType by rememberSaveable { mutableStateOf("ALL") }
    var pickerYear by rememberSaveable { mutableStateOf(initialMonth.year) }
    var pickerMonth by rememberSaveable { mutableStateOf(initialMonth.month) }
    // The label is saved separately from pickerYear and pickerMonth and is rewritten only in the
    // month sheet's onConfirm. Any other code that changes the picked month must update it too.
    var monthLabel by rememberSaveable {
        mutableStateOf(formatYearMonth(initialMonth.year, initialMonth.month))
    }

    // Recomputed only when the picked year or month changes. Calendar months are zero-based, hence
    // pickerMonth - 1. The start is day 1 at 00:00:00. The end moves to getActualMaximum of
    // DAY_OF_MONTH, read after the month is set so it belongs to the picked month, at 23:59:59.
    // Example: month 4 gives YYYY-04-01 00:00:00 to YYYY-04-30 23:59:59, and month 2 ends on day
    // 28 or 29 depending on the year. Milliseconds are left unset, but formatDateTime never prints
    // them.
    val selectedTimeRange = remember(pickerYear, pickerMonth) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, pickerYear)
            set(Calendar.MONTH, pickerMonth - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val startTime = formatDateTime(calendar)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        WalletMonthTimeRange(startTime = startTime, endTime = formatDateTime(calendar))
    }

    // Runs once when the screen enters composition: refreshWalletState(viewModel) and then the
    // wallet fetch. The resume observer below runs the same pair on every ON_RESUME.
    LaunchedEffect(Unit) {
        refreshWalletState(viewModel)
        viewModel.loadUserCnyWallet()
    }

    // Also runs on first composition, so the first page of records loads without a separate call.
    // A new trade type, year or month cancels the running effect and reloads the first page (last
    // argument true). selectedTimeRange was already recomputed in this composition from the same
    // keys, so the range matches the filter.
    LaunchedEffect(selectedTradeType, pickerYear, pickerMonth) {
        viewModel.loadCnyWalletTrade(selectedTradeType, selectedTimeRange.startTime, selectedTimeRange.endTime, true)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // addObserver on a lifecycle that is already resumed replays ON_RESUME, so loadUserCnyWallet() also
    // runs once when the observer is added, not only on later resumes. The observer is removed on
    // dispose and registered again if the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshWalletState(viewModel)
                viewModel.loadUserCnyWallet()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The vertical gradient sits behind both the action bar and the list; ActionBar has a
    // transparent background, so the gradient shows through it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White,
                        Color(0xFFF8F8F8),
                        Color(0xFFF8F8F8),
                    )
                )
            ),
    ) {
        // Back pops through Navigator3, and the empty action list leaves the bar with only its
        // title and back icon.
        ActionBar(
            title = "钱包",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            actions = emptyList<ActionItem>(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )

        // The key lambda returns tradeId, or, when that is null or blank, a string built from
        // start time, trade type and amount. isRefreshing is true only while loading and isMore is
        // false, so a load-more does not count as a refresh. Pull-to-refresh reloads the first
        // page with true, and onLoadMore calls the same method without that argument; both use the
        // current filter and range.
        RefreshableLazyColumn(
            items = uiState.walletRecord,
            key = { it.tradeId.orEmpty().ifBlank { "${it.startTime}_${it.tradeType}_${it.tradeAmount}" } },
            isRefreshing = uiState.isLoading && !uiState.isMore,
            onRefresh = { viewModel.loadCnyWalletTrade(selectedTradeType, selectedTimeRange.startTime, selectedTimeRange.endTime, true) },
            loadMoreState = when {
                // isEnd is checked first, so End wins over Loading when both flags are set.
                uiState.isEnd -> LoadMoreState.End
                uiState.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onLoadMore = { viewModel.loadCnyWalletTrade(selectedTradeType, selectedTimeRange.startTime, selectedTimeRange.endTime) },
            contentPadding = PaddingValues(12.dp),
            listState = rememberLazyListState(),
            header = {
                val tradeTypeLabel = when (selectedTradeType) {
                    "RECHARGE" -> "充值"
                    "WITHDRAW" -> "提现"
                    "TRANSFER" -> "交易"
                    else -> "全部"
                }
                WalletHeader(
                    recordList = uiState.walletRecord,
                    userInfo = uiState.userInfo,
                    walletInfo = uiState.walletInfo,
                    tradeTypeLabel = tradeTypeLabel,
                    monthLabel = monthLabel,
                    onTradeTypeClick = { visibleSheet = 1 },
                    onMonthClick = { visibleSheet = 2 },
                )

                if (visibleSheet == 2) {
                    // The month sheet gets the active month as its draft and the clamped current
                    // month as its upper limit. Confirming closes the sheet and writes year, month
                    // and label. That recomputes selectedTimeRange and restarts the load effect
                    // keyed on year and month.
                    ModalBottomSheet(
                        onDismissRequest = { visibleSheet = 0 },
                        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp),
                        containerColor = Color.White,
                        dragHandle = null,
                        tonalElevation = 0.dp,
                    ) {
                        WalletMonthFilterBottomSheet(
                            draftYear = pickerYear,
                            draftMonth = pickerMonth,
                            earliestYear = earliestMonth.year,
                            earliestMonth = earliestMonth.month,
                            latestYear = initialMonth.year,
                            latestMonth = initialMonth.month,
                            onConfirm = { year, month ->
                                visibleSheet = 0
                                pickerYear = year
                                pickerMonth = month
                                monthLabel = formatYearMonth(year, month)
                            },
                            onDismiss = { visibleSheet = 0 },
                        )
                    }
                }

                if (visibleSheet == 1) {
                    // Selecting a type stores it and closes the sheet, and the load effect keyed
                    // on selectedTradeType then reloads the first page. Dismissing by swipe, scrim
                    // tap or the close icon keeps the old type.
                    ModalBottomSheet(
                        onDismissRequest = { visibleSheet = 0 },
                        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp),
                        containerColor = Color.White,
                        dragHandle = null,
                        tonalElevation = 0.dp,
                    ) {
                        TradeTypeFilterSheet(
                            selectedType = selectedTradeType,
                            onSelect = {
                                selectedTradeType = it
                                visibleSheet = 0
                            },
                            onDismiss = { visibleSheet = 0 },
                        )
                    }
                }
            },
            emptyContent = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 80.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Centred message for the empty list, held 80dp off the top and bottom by the
                    // surrounding Box padding.
                    Text(
                        text = "本月暂无资金明细",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color(0xFFC0C1C2),
                    )
                }
            },
        ) { item ->
            WalletRecordRow(item = item, userInfo = uiState.userInfo)
        }
    }
}

/**
 * Trade type picker sheet. Tile taps only move the local draft, selectedState. onSelect receives
 * the draft when the confirm button is pressed, while the close icon calls onDismiss without
 * reporting anything. The draft is seeded from selectedType when the sheet is first composed.
 */
@Composable
fun TradeTypeFilterSheet(
    selectedType: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    var selectedState by rememberSaveable { mutableStateOf(selectedType) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = "类型",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                ),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.align(Alignment.Center),
            )
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .debouncedClickable { onDismiss() },
                tint = Color(0xFFC0C1C2),
            )
        }
        VSpacer(18.dp)

        // Four (code, label) pairs are chunked into rows of three, giving one row of three tiles
        // and a row holding only the last tile. The code is what gets reported and sent to the
        // ViewModel, and WalletScreen maps the same codes back to labels for the header.
        listOf(
            "ALL" to "全部",
            "RECHARGE" to "充值",
            "WITHDRAW" to "提现",
            "TRANSFER" to "交易",
        ).chunked(3).forEach { rowTypes ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                rowTypes.forEach { (value, label) ->
                    val selected = value == selectedState
                    // A selected tile gets a dark fill, a matching border and white text. The
                    // others get a light fill, a transparent border and grey text. Tapping changes
                    // only the draft.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(42.dp)
                            .border(
                                1.dp,
                                if (selected) Color(0xFF11161D) else Color.Transparent,
                                RoundedCornerShape(6.dp),
                            )
                            .background(
                                if (selected) Color(0xFF11161D) else Color(0xFFF4F5F7),
                                RoundedCornerShape(6.dp),
                            )
                            .debouncedClickable { selectedState = value },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = label,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontSize = 14.sp,
                            ),
                            color = if (selected) {
                                Color.White
                            } else {
                                Color(0xFFC0C1C2)
                            },
                        )
                    }
                }

                // Pads short rows with weighted spacers so every tile stays one third wide. The
                // second row has 1 tile, so 3 - 1 = 2 spacers follow it; a full row adds none.
                repeat(3 - rowTypes.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        VSpacer(100.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Reset returns the draft to ALL without reporting it; only confirm passes
            // selectedState to onSelect.
            ButtonSet(
                text = "重置",
                backgroundColor = Color(0xFFF3F4F6),
                textColor = Color(0xFFA5ABB3),
                modifier = Modifier.weight(1f),
                onClick = { selectedState = "ALL" },
            )
            ButtonSet(
                text = "确定",
                backgroundColor = MaterialTheme.colorScheme.primary,
                textColor = Color.White,
                modifier = Modifier.weight(1f),
                onClick = { onSelect(selectedState) },
            )
        }
    }
}

/**
 * Builds the year followed by a two-digit month, each with the same suffix characters the picker
 * labels use. Month 3 becomes 03 and month 12 stays 12; the year is not padded.
 */
fun formatYearMonth(year: Int, month: Int): String {
    return "${year}年${month.toString().padStart(2, '0')}月"
}

/**
 * Formats a Calendar as yyyy-MM-dd HH:mm:ss with zero padding, adding 1 to the zero-based MONTH
 * field. Locale.US keeps the digits ASCII whatever the device locale. Example: MONTH field 3, day
 * 5 and 9:07:00 print as YYYY-04-05 09:07:00.
 */
fun formatDateTime(calendar: Calendar): String {
    return String.format(
        Locale.US,
        "%04d-%02d-%02d %02d:%02d:%02d",
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE),
        calendar.get(Calendar.SECOND),
    )
}
