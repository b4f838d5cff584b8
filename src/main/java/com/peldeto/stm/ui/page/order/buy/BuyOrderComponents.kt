/*
 * Renders the buyer's order lists and the pieces they share: status labels, a filter sheet, order
 * cards with countdowns and action buttons, and confirm and payment dialogs. BuyListOrderScreen
 * reads two activity-scoped view models, and the tab flag picks which list is shown. Each card
 * reports a button type string, which goes either to buyerOrderAction or to OrderActionDispatcher.
 * sellOrderActions decides a card's buttons from status and viewpoint, so cards and handlers must
 * agree on those type strings. selectedFilter and isSelectStore are shared by the screen, the
 * filter dialog and the refresh calls. The JvmName annotation fixes the class name seen from Java.
 */
@file:JvmName("BuyOrderComponentsKt")

package com.peldeto.stm.ui.page.order.buy

import android.content.ClipData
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.MediaPicker
import com.luck.picture.lib.config.SelectMimeType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.buy.OrderActionDispatcher
import com.peldeto.stm.ui.page.common.DialogLauncher
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.ui.page.order.sell.SellOrderAction2
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.buy.DeliverAuditSubmitAction
import com.peldeto.stm.viewmodel.buy.getBuyingOrderList
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.order.OrderViewModel
import kotlinx.coroutines.launch
import routes.OrderDetailsRoute
import java.text.SimpleDateFormat
import java.util.Locale

/** 饰品订单状态文案；按买卖方区分，其他状态原样显示 */
fun OrderStatus(status: String, isSell: Boolean): String = when (status) {
    "WAITING_FRIEND" -> "待加好友"
    "WAITING_PAYED" -> if (isSell) "待买家付款" else "待付款"
    "WAITING_DELIVER" -> if (isSell) "待发货" else "待卖家发货"
    "DELIVER_AUDITING" -> "发货审核中"
    "AUDIT_FAILED" -> if (isSell) "审核失败" else "待卖家发货"
    "WAITING_RECEIVE" -> if (isSell) "待买家收货" else "待收货"
    "COMPLETED" -> "已完成"
    "CANCELLED" -> "已取消"
    else -> status
}

/** 订单列表的状态筛选项 */
val orderFilterStatuses = listOf(
    "ALL" to "全部",
    "WAITING_FRIEND" to "待加好友",
    "WAITING_PAYED" to "待付款",
    "WAITING_DELIVER" to "待发货",
    "DELIVER_AUDITING" to "发货审核中",
    "WAITING_RECEIVE" to "待收货",
    "COMPLETED" to "已完成",
    "CANCELLED" to "已取消",
)

/** "yyyy-MM-dd HH:mm:ss" in the device's time zone; an empty or bad time gives 0 */
fun parseOrderTime(time: String?): Long =
    runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time ?: "")?.time }.getOrNull() ?: 0L

/** 倒计时文字：prefix + 剩余时间 + suffix (+ postfix)，每秒刷新 */
@Composable
fun CountdownText(
    endTimeMillis: Long,
    prefixText: String,
    suffixText: String,
    postfixText: String? = null,
    modifier: Modifier = Modifier,
) {
    // Keyed on endTimeMillis, so a new end time gives a fresh state. It starts at end minus now,
    // clamped at 0, so a past end time, or the 0 that parseOrderTime returns for a missing time,
    // shows 00:00:00.
    val remaining = remember(endTimeMillis) { mutableStateOf((endTimeMillis - System.currentTimeMillis()).coerceAtLeast(0)) }
    // Shares the key with the state above, so the coroutine for the old end time is cancelled when
    // the end time changes.
    LaunchedEffect(endTimeMillis) { countdownHintLoop(endTimeMillis, remaining) }
    val seconds = remaining.value / 1000
    // Hours are not wrapped at 24. Example: 3,725,000 ms → 3725 s → 01:02:05; 90,000 s → 25:00:00.
    val text = "%02d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    Text(
        text = prefixText + text + suffixText + (postfixText ?: ""),
        color = Color.White,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, lineHeight = 20.sp)
    )
}

/** 状态筛选弹窗：点选一项后按"确定"把它交给 onSelect；isSell 只决定标题 */
@Composable
fun OrderFilterSheet(
    selected: String,
    isSell: Boolean,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered without a key, so the working pick starts at the filter passed in and is not
    // reset if selected changes while the sheet is open. Nothing leaves the sheet until the
    // confirm button is tapped.
    val choice = remember { mutableStateOf(selected) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .navigationBarsPadding()
            .padding(vertical = 8.dp)
    ) {
        // Header row: title on the left, with the weighted spacer pushing 关闭 to the right edge.
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (isSell) "出售订单筛选" else "购买订单筛选",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 15.sp, fontWeight = FontWeight.W600)
            )
            Spacer(Modifier.weight(1f))
            Text("关闭", color = Color(0xFF8D9095), modifier = Modifier.debouncedClickable { onDismiss() })
        }
        // Rows follow orderFilterStatuses, with ALL first; AUDIT_FAILED has no row, so it cannot
        // be picked here. A tap only moves the highlight by writing choice.
        orderFilterStatuses.forEach { (status, label) ->
            Text(
                label,
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable { choice.value = status }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = if (choice.value == status) Color(0xFFFFC349) else MaterialTheme.colorScheme.primary
            )
        }
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).height(44.dp)
                .background(Color(0xFF11161D), RoundedCornerShape(6.dp))
                .debouncedClickable(onClick = BuyInputCallback(0, onSelect, choice)),
            contentAlignment = Alignment.Center
        ) {
            Text("确定", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.W800)
        }
    }
}

/** 购买订单列表右上按钮的状态筛选弹窗：选中项记下后按当前标签刷新列表，再关闭弹窗 */
@Composable
fun BuyOrderContent(
    selectedFilter: MutableState<String>,
    isSelectStore: MutableState<Boolean>,
    buyViewModel: BuyViewModel,
    orderViewModel: OrderViewModel,
) {
    val dialogHandle = LocalDialogHandle.current
    // Remembered on every captured input, so the lambda is not rebuilt on each recomposition. It
    // writes the filter first, so that the refresh, which is handed selectedFilter, sees the new
    // value. It then closes the dialog; with no dialog handle provided, the close does nothing.
    val onSelect: (String) -> Unit = remember(selectedFilter, isSelectStore, buyViewModel, orderViewModel, dialogHandle) {
        { status ->
            selectedFilter.value = status
            refreshBuyOrderList(buyViewModel, orderViewModel, isSelectStore, selectedFilter)
            dialogHandle?.close()
        }
    }
    val onDismiss = remember(dialogHandle) { BuyDialogCloseAction(dialogHandle, 12) }
    // false fixes the sheet to the purchase-order title.
    OrderFilterSheet(selectedFilter.value, false, onSelect, onDismiss)
}

/** 订单卡片的操作按钮：(文字, 主色, 类型)，与订单详情的按钮一致 */
fun sellOrderActions(order: SellOrderInfoVO, isSeller: Boolean): List<Triple<String, Boolean, String>> {
    // One order carries a separate status for each side, so the viewpoint picks which status the
    // buttons follow.
    val status = if (isSeller) order.orderStatusOfSeller else order.orderStatusOfBuyer
    val actions = mutableListOf<Triple<String, Boolean, String>>()
    when (status) {
        "WAITING_FRIEND" -> if ((if (isSeller) order.confirmFriendOfSeller else order.confirmFriend0fBuyer) != true) {
            // The confirm flag is compared with != true, so both false and null still show the
            // 已加好友 button.
            actions.add(Triple("已加好友", true, "ADD"))
        }
        "WAITING_PAYED" -> {
            // STOCKED appears only when hasSellerReadyDeliver is exactly false; a null flag shows
            // no button. Example: a seller waiting for payment with the flag false gets [已备货,
            // 取消订单].
            if (isSeller && order.hasSellerReadyDeliver == false) actions.add(Triple("已备货", true, "STOCKED"))
            // A buyer waiting to pay gets PAY, and with the cancel rule below the row is [付款,
            // 取消订单].
            if (!isSeller) actions.add(Triple("付款", true, "PAY"))
        }
        "WAITING_DELIVER" -> if (isSeller) actions.add(Triple("发货", true, "DELIVER"))
        "AUDIT_FAILED" -> if (isSeller) actions.add(Triple("重新发货", true, "DELIVER1"))
        "WAITING_RECEIVE" -> if (!isSeller) actions.add(Triple("确认收货", true, "RECEIVED"))
    }
    // Cancel is added after any main action, so it always ends the row. DELIVER_AUDITING has no
    // branch above, so its list is just [取消订单]. COMPLETED and CANCELLED give an empty list.
    if (status == "WAITING_PAYED" || status == "DELIVER_AUDITING" || status == "WAITING_FRIEND") {
        actions.add(Triple("取消订单", false, "CANCEL"))
    }
    return actions
}

/** 饰品图 + 名称 + 数量 + 单价 */
@Composable
fun SellOrderItemSummaryCard(isSell: Boolean, order: SellOrderInfoVO, onClick: () -> Unit) {
    // The whole summary row is clickable and calls onClick; the card passes a handler that opens
    // the details page.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .debouncedClickable { onClick() }
    ) {
        // The placeholder and the remote image share one fixed-size box, with the remote image on
        // top, so the default picture shows wherever the remote image draws nothing.
        Box(Modifier.size(134.dp, 70.dp)) {
            Image(
                painterResource(R.drawable.bg_default_item_pic),
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            AppAsyncImageWithState(
                model = order.itemPicUrl,
                contentDescription = order.itemName,
                modifier = Modifier.fillMaxSize(),
                mode = AppImageScaleMode.FillWidth,
            )
        }
        Spacer(Modifier.width(8.dp))
        // The 70dp height matches the picture, and SpaceBetween pins the name to the top and the
        // price row to the bottom.
        Column(Modifier.weight(1f).height(70.dp), verticalArrangement = Arrangement.SpaceBetween) {
            Text(
                order.itemName ?: "",
                color = MaterialTheme.colorScheme.primary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.W600)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shows the unit price, falling back to the total amount when the unit price is
                // null.
                Text(
                    "¥${order.sellUnitPrice ?: order.sellTotalAmount}",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.W800)
                )
                Spacer(Modifier.weight(1f))
                // A missing count is shown as ×1.
                Text(
                    "×${order.sellCount ?: 1}" + if (isSell) "" else "",
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
            }
        }
    }
}

/**
 * 订单列表卡片。showSubmitButton 为卖家视角（卖家才有备货、发货操作）。
 * 点订单号复制订单号，点 Steam 账号复制对方账号，点卡片进入订单详情；按钮把类型交给 onSubmitAction。
 */
@Composable
fun SellOrderItemCard(showSubmitButton: Boolean, orderInfoVO: SellOrderInfoVO, onSubmitAction: (String) -> Unit) {
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // showSubmitButton also serves as the viewpoint flag for the status, the counterpart shown and
    // the buttons.
    val isSeller = showSubmitButton
    // toString turns a missing status into the text "null". That matches none of the status
    // strings checked below, so no countdown is shown, and OrderStatus displays the text as it is.
    val status = (if (isSeller) orderInfoVO.orderStatusOfSeller else orderInfoVO.orderStatusOfBuyer).toString()
    // Tapping the card opens the details page with a copy of the order whose isSell carries the
    // viewpoint.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .debouncedClickable { Navigator3.navigate(OrderDetailsRoute(orderInfoVO.copy(isSell = isSeller))) }
            .padding(vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "订单号：${orderInfoVO.orderNo}",
                color = Color(0xFF8D9095),
                modifier = Modifier.debouncedClickable {
                    OrderClipboardAction(orderInfoVO, scope, clipboard, if (isSeller) 2 else 0)()
                },
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
            // The copy icon is decorative; only the order-number text next to it reacts to taps.
            Image(painterResource(R.drawable.ic_copy), null, Modifier.size(14.dp))
            Spacer(Modifier.weight(1f))
            Text(
                OrderStatus(status, isSeller),
                color = Color(0xFFFF4B57),
                style = MaterialTheme.typography.titleSmall.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
        }
        Spacer(Modifier.height(10.dp))
        // Repeats the card's navigation, because the summary row has its own click handler and
        // must open the same details page.
        SellOrderItemSummaryCard(isSeller, orderInfoVO) { Navigator3.navigate(OrderDetailsRoute(orderInfoVO.copy(isSell = isSeller))) }
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the counterpart: a seller sees the buyer's avatar, name and Steam account, and
            // a buyer sees the seller's.
            AvatarImage(if (isSeller) orderInfoVO.buyerUserAvatarUrl else orderInfoVO.sellerUserAvatarUrl, 24.dp, null)
            Text(
                (if (isSeller) orderInfoVO.buyerUserNickname else orderInfoVO.sellerUserNickname) ?: "",
                modifier = Modifier.padding(start = 8.dp).weight(1f),
                color = Color(0xFF8D9095),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
            // A null account becomes "", so the label still renders and tapping it copies empty
            // text.
            val account = (if (isSeller) orderInfoVO.buyerSteamAccount else orderInfoVO.sellerSteamAccount) ?: ""
            Text(
                "Steam好友代码 $account",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.debouncedClickable {
                    // setClipEntry is a suspend call, hence the launch. The toast is posted right
                    // after launching, without waiting for the copy to finish.
                    scope.launch { clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("label", account))) }
                    GlobalUiBus.showToast("复制成功")
                },
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
        }
        // The countdown shows only in the four waiting states; DELIVER_AUDITING, AUDIT_FAILED,
        // COMPLETED and CANCELLED get none.
        if (status == "WAITING_FRIEND" || status == "WAITING_PAYED" || status == "WAITING_DELIVER" || status == "WAITING_RECEIVE") {
            // The friend stage counts down to orderConnectedExpireTime, and the other three states
            // to orderTradeExpireTime. A missing or unparsable time gives 0, so the box reads 剩余
            // 00:00:00.
            val end = parseOrderTime(if (status == "WAITING_FRIEND") orderInfoVO.orderConnectedExpireTime else orderInfoVO.orderTradeExpireTime)
            Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp).background(Color(0xFF3A3E44), RoundedCornerShape(4.dp)).padding(8.dp)) {
                // With an empty suffix and a null postfix, the text is just "剩余 hh:mm:ss".
                CountdownText(end, "剩余 ", "", null, Modifier.fillMaxWidth())
            }
        }
        // Uses the same viewpoint as the status text; an empty list hides the whole button row,
        // including its top padding.
        val actions = sellOrderActions(orderInfoVO, isSeller)
        if (actions.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)
            ) {
                // The main flag picks a dark filled button or a white outlined one. A tap reports
                // only the type string and leaves the action to onSubmitAction.
                actions.forEach { (text, main, type) ->
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .background(if (main) Color(0xFF11161D) else Color.White, RoundedCornerShape(4.dp))
                            .border(1.dp, if (main) Color(0xFF11161D) else Color(0xFFE3E5E8), RoundedCornerShape(4.dp))
                            .debouncedClickable { onSubmitAction(type) }
                            .padding(horizontal = 14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text, color = if (main) Color.White else Color(0xFF4C5158), fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/**
 * 买家的订单：购买订单（OrderViewModel）与求购订单（BuyViewModel）两个标签，状态筛选、下拉刷新、加载更多。
 * 进入时把对应的未读消息标为已读。
 */
@Composable
fun BuyListOrderScreen() {
    // The cast requires the composition's context to be the ComponentActivity itself. Passing the
    // activity to hiltViewModel scopes all three view models to it, so their state outlives this
    // screen and is shared with other screens that use the same owner.
    val activity = LocalContext.current as ComponentActivity
    val buyViewModel = hiltViewModel<BuyViewModel>(activity)
    val orderViewModel = hiltViewModel<OrderViewModel>(activity)
    val globalViewModel = hiltViewModel<GlobalViewModel>(activity)
    // The State object is kept alongside the delegated value because OrderActionDispatcher takes
    // it, and through it can read the latest state when an action runs.
    val buyUiState = buyViewModel.uiState.collectAsStateWithLifecycle()
    val buyState by buyUiState
    val orderState by orderViewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // false: 购买订单, true: 求购订单
    val isSelectStore = rememberSaveable { mutableStateOf(false) }
    val selectedFilter = rememberSaveable { mutableStateOf("ALL") }

    // Runs on entry and after each tab switch, but not on filter changes. It marks the open tab's
    // notices as viewed, then reloads that tab's list with the current filter. Example: switching
    // to 求购订单 marks BUY_ITEM_ORDER_OF_BUYER.
    LaunchedEffect(isSelectStore.value) {
        globalViewModel.markMessageNoticeViewed(if (isSelectStore.value) "BUY_ITEM_ORDER_OF_BUYER" else "SELL_ITEM_ORDER_OF_BUYER")
        refreshBuyOrderList(buyViewModel, orderViewModel, isSelectStore, selectedFilter)
    }

    Column(Modifier.fillMaxSize().background(Color(0xFFF2F3F4))) {
        // Top bar: back button on the left, the two-tab switch in the middle, the filter button on
        // the right.
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).height(53.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { Navigator3.pop() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Center) {
                Row(Modifier.height(40.dp).background(Color(0xFFF3F4F6), RoundedCornerShape(4.dp)).padding(4.dp)) {
                    // A tap only writes isSelectStore; the effect above then marks notices as
                    // viewed and reloads the list.
                    listOf(false to "购买订单", true to "求购订单").forEach { (tab, label) ->
                        val selected = isSelectStore.value == tab
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(72.dp)
                                .background(if (selected) MaterialTheme.colorScheme.primary else Color(0xFFF3F4F6), RoundedCornerShape(4.dp))
                                .debouncedClickable { isSelectStore.value = tab },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                label,
                                color = if (selected) Color.White else Color(0xFF8D9095),
                                fontSize = 14.sp,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
            }
            // Remembered so the handler keeps one identity across recompositions. It gets the same
            // shared filter and tab state that the effect uses.
            IconButton(onClick = remember(selectedFilter, isSelectStore, buyViewModel, orderViewModel) {
                DialogLauncher(selectedFilter, isSelectStore, buyViewModel, orderViewModel, 3)
            }) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
        }

        // Only the open tab's list is in composition; switching tabs removes the other list.
        if (!isSelectStore.value) {
            // The pull-refresh spinner shows only while loading without isMore, so a next-page
            // load shows the footer instead. In loadMoreState, End takes precedence over Loading.
            RefreshableLazyColumn(
                items = orderState.buyOrderData,
                key = { it.orderId.toString() },
                isRefreshing = orderState.isLoading && !orderState.isMore,
                onRefresh = BuyStateActionCallback(orderViewModel, selectedFilter, 0),
                loadMoreState = when {
                    orderState.isEnd -> LoadMoreState.End
                    orderState.isMore -> LoadMoreState.Loading
                    else -> LoadMoreState.Idle
                },
                onLoadMore = BuyStateActionCallback(orderViewModel, selectedFilter, 1),
                contentPadding = PaddingValues(12.dp),
            ) { order ->
                SellOrderItemCard(false, order) { type ->
                    buyerOrderAction(activity, orderViewModel, order, scope, selectedFilter, type)
                }
            }
        } else {
            // This list refreshes with the filter alone. It loads the next page as page + 1, with
            // page read from the state when the footer asks, plus the current filter. Cards in
            // both lists pass false, so they use the buyer viewpoint.
            RefreshableLazyColumn(
                items = buyState.buyingOrderData,
                key = { it.orderId.toString() },
                isRefreshing = buyState.isLoading && !buyState.isMore,
                onRefresh = { buyViewModel.getBuyingOrderList(selectedFilter.value) },
                loadMoreState = when {
                    buyState.isEnd -> LoadMoreState.End
                    buyState.isMore -> LoadMoreState.Loading
                    else -> LoadMoreState.Idle
                },
                onLoadMore = { scope.launch { buyViewModel.getBuyingOrderList(buyState.page + 1, selectedFilter.value, false) } },
                contentPadding = PaddingValues(12.dp),
            ) { order ->
                SellOrderItemCard(false, order) { type ->
                    OrderActionDispatcher(1, activity, selectedFilter, buyUiState, order, buyViewModel, scope)(type)
                }
            }
        }
    }
}

/** 购买订单（买家）按钮：加好友、付款、收货、取消都先确认 */
fun buyerOrderAction(
    activity: ComponentActivity,
    viewModel: OrderViewModel,
    order: SellOrderInfoVO,
    scope: kotlinx.coroutines.CoroutineScope,
    selectedFilter: MutableState<String>,
    type: String,
) {
    // For a buyer, sellOrderActions yields only ADD, PAY, RECEIVED and CANCEL, and all four are
    // handled here; any other type does nothing. The three confirmed actions share one handler
    // type, told apart by 0, 1 and 2, and run only on confirm. PAY reads walletInfo from the view
    // model's current value at tap time.
    when (type) {
        "ADD" -> GlobalUiBus.showAlertDialog(message = "确认已添加对方Steam好友了吗？", confirmText = "确认",
            onConfirm = BuyOrderActionHandler(viewModel, order, scope, selectedFilter, 0), cancelable = true)
        "CANCEL" -> GlobalUiBus.showAlertDialog(message = "是否确认取消订单？", confirmText = "确认",
            onConfirm = BuyOrderActionHandler(viewModel, order, scope, selectedFilter, 1), cancelable = true)
        "RECEIVED" -> GlobalUiBus.showAlertDialog(message = "确认已收到饰品了吗？", confirmText = "确认",
            onConfirm = BuyOrderActionHandler(viewModel, order, scope, selectedFilter, 2), cancelable = true)
        "PAY" -> showPayMethodSheet(viewModel.uiState.value.walletInfo, order) { pay ->
            viewModel.launchPayItemOfBuyer(activity, order, pay, BuyOrderLaunchAction(scope, viewModel, selectedFilter, 0))
        }
    }
}

/** 付款方式弹窗（底部）：BuyOrderDialog 选中方式后交给 onPay */
fun showPayMethodSheet(walletInfo: WalletInfo, order: SellOrderInfoVO, onPay: (String) -> Unit) {
    // Shown as a bottom popup. The content looks up the dialog handle from inside the popup so
    // that it can close itself.
    GlobalUiBus.showPopup(
        {
            val dialog = LocalDialogHandle.current
            // The sheet is closed before onPay runs, so the payment flow starts with the sheet
            // already gone. Dismissing closes it without calling onPay.
            BuyOrderDialog(walletInfo, order, { pay -> dialog?.close(); onPay(pay) }, { dialog?.close() })
        },
        DialogStyle.Bottom,
        true,
        true,
        null
    )
}

/** 付款弹窗：应付金额、钱包余额、付款方式（钱包 / 支付宝 / 微信），确认时把方式交给 onConfirm */
@Composable
fun BuyOrderDialog(walletInfo: WalletInfo, sellOrder: SellOrderInfoVO, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // A plain remember with WALLET as the default, so each new popup starts on the wallet again.
    val payMethod = remember { mutableStateOf("WALLET") }
    Column(
        Modifier.fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .navigationBarsPadding()
            .padding(16.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "付款",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.W600)
            )
            Spacer(Modifier.weight(1f))
            Text("关闭", color = Color(0xFF8D9095), modifier = Modifier.debouncedClickable { onDismiss() })
        }
        Spacer(Modifier.height(12.dp))
        // The payable amount falls back to the total when buyerItemPayableAmount is null.
        Text(
            "应付金额 ¥${sellOrder.buyerItemPayableAmount ?: sellOrder.sellTotalAmount}",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.W800)
        )
        Spacer(Modifier.height(12.dp))
        // WALLET, ALIPAY or WECHAT_PAY is passed to onConfirm as it is. The balance is only
        // displayed here and is not compared with the amount.
        listOf("WALLET" to "钱包支付（可用 ¥${walletInfo.availableBalance}）", "ALIPAY" to "支付宝支付", "WECHAT_PAY" to "微信支付").forEach { (pay, label) ->
            Text(
                label,
                modifier = Modifier.fillMaxWidth()
                    .debouncedClickable { payMethod.value = pay }
                    .padding(vertical = 12.dp),
                color = if (payMethod.value == pay) Color(0xFFFFC349) else MaterialTheme.colorScheme.primary
            )
        }
        Spacer(Modifier.height(12.dp))
        // Confirms with whichever method is highlighted, which is the WALLET default if nothing
        // was tapped.
        Box(
            Modifier.fillMaxWidth().height(48.dp)
                .background(Color(0xFF11161D), RoundedCornerShape(6.dp))
                .debouncedClickable { onConfirm(payMethod.value) },
            contentAlignment = Alignment.Center
        ) {
            Text("确认付款", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.W800)
        }
    }
}

/** 求购订单（卖家）按钮：加好友、备货、发货凭证、取消，与出售订单的确认文案一致 */
fun sellerBuyingOrderAction(
    activity: ComponentActivity,
    viewModel: BuyViewModel,
    order: SellOrderInfoVO,
    scope: kotlinx.coroutines.CoroutineScope,
    selectedFilter: MutableState<String>,
    type: String,
) {
    // Seller actions for 求购 orders: confirmed ADD, CANCEL and STOCKED map to handlers 3, 4 and 5.
    // DELIVER1, the resubmission after AUDIT_FAILED, asks for a video, while DELIVER asks for an
    // image. The picked media goes to DeliverAuditSubmitAction with the order id, or "" when the
    // id is null. Other types, such as PAY, are ignored.
    when (type) {
        "ADD" -> GlobalUiBus.showAlertDialog(message = "确认已添加对方Steam好友了吗？", confirmText = "确认",
            onConfirm = BuyActionHandler(viewModel, order, scope, selectedFilter, 3), cancelable = true)
        "CANCEL" -> GlobalUiBus.showAlertDialog(message = "是否确认取消订单？", confirmText = "确认",
            onConfirm = BuyActionHandler(viewModel, order, scope, selectedFilter, 4), cancelable = true)
        "STOCKED" -> GlobalUiBus.showAlertDialog(message = "是否确认已达到Steam平台内赠送条件？", confirmText = "确认",
            onConfirm = BuyActionHandler(viewModel, order, scope, selectedFilter, 5), cancelable = true)
        "DELIVER", "DELIVER1" -> GlobalUiBus.showAlertDialog(
            message = "发货需提交Steam内赠送${if (type == "DELIVER1") "录屏60秒内" else "截图"}凭证",
            confirmText = if (type == "DELIVER1") "上传视频" else "上传图片",
            onConfirm = {
                MediaPicker.pick(
                    activity,
                    if (type == "DELIVER1") SelectMimeType.ofVideo() else SelectMimeType.ofImage(),
                    DeliverAuditSubmitAction(viewModel, order.orderId ?: "", activity, SellOrderAction2(scope, viewModel, selectedFilter, 3))
                )
            },
            cancelable = true
        )
    }
}
