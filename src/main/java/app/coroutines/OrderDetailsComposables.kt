/*
 * Renders the order details screen in Compose and picks which order actions it offers.
 * OrderDetailsScreen takes the order from its route key and looks it up again by id in the lists
 * held by three activity-scoped view models, so the screen shows the latest copy. It then draws a
 * status header, an item card, a counterpart card and an order number card. Below them sits a
 * bottom bar whose buttons depend on the order status and on whether the user is the seller
 * (isSell). Every button sends its type string through one onAction lambda, which hands it to one
 * of four dispatchers.
 */
package app.coroutines

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme as M3
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.Navigator3
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.order.buy.CountdownText
import com.peldeto.stm.ui.page.order.buy.OrderStatus
import com.peldeto.stm.ui.page.order.details.ClipboardCopyAction
import com.peldeto.stm.ui.page.order.details.OrderActionItem
import com.peldeto.stm.ui.page.order.details.SellOrderCopyAction
import com.peldeto.stm.ui.page.order.buy.buyerOrderAction
import com.peldeto.stm.ui.page.buy.OrderActionDispatcher
import com.peldeto.stm.ui.page.order.buy.sellerBuyingOrderAction
import com.peldeto.stm.ui.page.order.sell.SellOrderActionDispatcher
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.order.OrderViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlinx.coroutines.launch
import routes.OrderDetailsRoute

/**
 * Wraps content in a white rounded card. The caller's modifier is applied first, so padding it
 * carries sits outside the card. For example, padding(top = 12.dp) becomes the gap between two
 * cards. The first padding acts as a 12dp side margin because it comes before background, and the
 * last padding is the 12dp inner inset because it comes after.
 */
@Composable
fun SectionWithTitle(
    title: String,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        // 标题
        Text(
            text = title,
            color = M3.colorScheme.primary,
            style = M3.typography.titleMedium.copy(fontSize = 13.sp, fontWeight = FontWeight.W600),
        )
        // Fixed 14dp gap between the title and the caller's content in every section.
        Spacer(modifier = Modifier.height(14.dp))
        // 内容
        content()
    }
}

/**
 * One 48dp button; mainColor picks between the filled style and the outlined style for background,
 * border and text colour. A click passes the item's own type back into item.onClick, so a single
 * handler can serve every button and branch on the type string.
 */
@Composable
fun ActionItemContent(
    item: OrderActionItem,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .background(if (item.mainColor) Color(0xFF11161D) else Color.White, shape = RoundedCornerShape(6.dp))
            .border(1.dp, if (item.mainColor) Color(0xFF11161D) else Color(0xFFE3E5E8), RoundedCornerShape(6.dp))
            .debouncedClickable { item.onClick(item.type) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = item.text,
            color = if (item.mainColor) Color.White else Color(0xFF4C5158),
            style = M3.typography.titleMedium.copy(fontSize = 15.sp, fontWeight = FontWeight.W800)
        )
    }
}

/**
 * An empty list returns before the Row is created, so no white bar and no navigation-bar padding
 * appear. A single action fills the width. With two or more, only the first two are drawn, each
 * with weight 1f so they split the width equally. For example, the buyer's [PAY, CANCEL] becomes
 * two equal halves.
 */
@Composable
fun ActionRow(actions: ArrayList<OrderActionItem>) {
    if (actions.isEmpty()) return

    // background comes before navigationBarsPadding, so the white fill reaches behind the system
    // navigation bar while the buttons sit above it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RectangleShape)
            .navigationBarsPadding()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        if (actions.size == 1) {
            // 只有一个按钮，全宽
            actions.last().let { action ->
                ActionItemContent(
                    item = action,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else {
            // 多个按钮，分列显示
            actions.take(2).forEach { action ->
                ActionItemContent(
                    item = action,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Passing the activity as the owner to hiltViewModel ties all three view models to the activity's
 * store rather than to this destination. They are therefore shared with other screens of the same
 * activity, and their loaded lists outlive this screen.
 */
@Composable
fun OrderDetailsScreen(
    key: OrderDetailsRoute,
) {
    val activity = LocalContext.current as ComponentActivity
    val buyViewModel = hiltViewModel<BuyViewModel>(activity)
    val orderViewModel = hiltViewModel<OrderViewModel>(activity)
    val storeViewModel = hiltViewModel<StoreViewModel>(activity)
    // The State object itself is kept, not just the delegated value, because OrderActionDispatcher
    // receives buyUiState directly.
    val buyUiState = buyViewModel.uiState.collectAsStateWithLifecycle()
    val buyState by buyUiState
    val orderState by orderViewModel.uiState.collectAsStateWithLifecycle()
    val storeState by storeViewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // One filter state starting at "ALL" is handed to every dispatcher. It is remembered per
    // composition, so it resets when the screen leaves composition.
    val filter = remember { mutableStateOf("ALL") }
    // The order is read from the list it was opened from, so a reload after an action shows the
    // new status; sell-item orders live in the order and store lists, buy-item orders in the buy
    // view model's lists.
    val sellKindOrders = if (key.order.isSell) storeState.sellOrderData else orderState.buyOrderData
    val buyKindOrders = if (key.order.isSell) buyState.sellerOrderData else buyState.buyingOrderData
    // True only when the id is found in the buy view model's list for this side; it decides which
    // dispatcher onAction uses.
    val isBuyKind = buyKindOrders.any { it.orderId == key.order.orderId }
    // Sell-kind entries come first in the merged list, so if an id appears in both, that entry
    // wins. copy forces isSell from the key so the user's side always follows the route. When
    // neither list holds the id yet, key.order is used unchanged.
    val order = (sellKindOrders + buyKindOrders).firstOrNull { it.orderId == key.order.orderId }?.copy(isSell = key.order.isSell) ?: key.order
    // The branches are tested in order. A seller whose order is buy-kind goes to
    // sellerBuyingOrderAction. Any other seller goes to SellOrderActionDispatcher. A buyer whose
    // order is buy-kind goes to OrderActionDispatcher. Everything else goes to buyerOrderAction.
    // For example, isSell = false with the id only in orderState.buyOrderData falls through to the
    // last branch.
    val onAction: (String) -> Unit = { type ->
        when {
            order.isSell && isBuyKind -> sellerBuyingOrderAction(activity, buyViewModel, order, scope, filter, type)
            order.isSell -> SellOrderActionDispatcher(storeViewModel, order, scope, filter, activity, 0)(type)
            isBuyKind -> OrderActionDispatcher(1, activity, filter, buyUiState, order, buyViewModel, scope)(type)
            else -> buyerOrderAction(activity, orderViewModel, order, scope, filter, type)
        }
    }

    // Three parts stack vertically: the top bar, a scrolling middle, and the action row pinned at
    // the bottom outside the scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        ActionBar(
            title = "订单详情",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            actions = emptyList(),
            backgroundColor = Color.Transparent,
            contentColor = M3.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        // weight(1f) gives the scroll area only the height left after the top bar and the action
        // row, so the buttons stay on screen while the cards scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(color = Color(0xFFF2F3F4), shape = RectangleShape)
                .verticalScroll(rememberScrollState())
        ) {
            order.OrderStatusTips()
            VSpacer(12.dp)
            // 饰品信息
            SectionWithTitle(
                title = "饰品信息",
                modifier = Modifier
            ) {
                order.ItemSummary()
            }
            // The title names the other party: a seller sees buyer information and a buyer sees
            // seller information, matching what OrderPartyInfo draws.
            SectionWithTitle(
                title = if (order.isSell) "买家信息" else "卖家信息",
                modifier = Modifier.padding(top = 12.dp)
            ) {
                order.OrderPartyInfo()
            }
            SectionWithTitle(
                title = "订单信息",
                modifier = Modifier.padding(top = 12.dp, bottom = 24.dp)
            ) {
                order.OrderNumberInfo()
            }
        }
        // The screen follows the user's side of the order: the seller status when isSell,
        // otherwise the buyer status.
        val orderStatus = if (order.isSell) {
            order.orderStatusOfSeller
        } else {
            order.orderStatusOfBuyer
        }
        // The list is rebuilt on every recomposition, and insertion order matters because
        // ActionRow shows only the first two. Each status's main action is added before the cancel
        // action, which is appended last.
        val actions = arrayListOf<OrderActionItem>()
        val isSeller = order.isSell
        // The friend-confirmed flag is read for the user's own side. A null flag counts as
        // unconfirmed because of == true, so the "已加好友" button appears until that side is
        // confirmed.
        if (orderStatus == "WAITING_FRIEND") {
            val isFriendConfirmed = if (isSeller) {
                order.confirmFriendOfSeller == true
            } else {
                order.confirmFriend0fBuyer == true
            }
            if (!isFriendConfirmed) {
                actions.add(OrderActionItem("已加好友", true, "ADD") { onAction(it) })
            }
        }

        if (orderStatus == "WAITING_PAYED") {
            // == false means a null hasSellerReadyDeliver does not count as not ready, so the
            // seller gets STOCKED only when the flag is explicitly false.
            val isNotReady = order.hasSellerReadyDeliver == false
            if (isSeller && isNotReady) {
                actions.add(OrderActionItem("已备货", true, "STOCKED") { onAction(it) })
            }
            if (!isSeller) {
                actions.add(OrderActionItem("付款", true, "PAY") { onAction(it) })
            }
        }
        // DELIVER is added for whichever side's status reads WAITING_DELIVER, with no isSeller
        // check.
        if (orderStatus == "WAITING_DELIVER") {
            actions.add(OrderActionItem("发货", true, "DELIVER") { onAction(it) })
        }
        // Only the seller side gets the redeliver button, and it uses its own type, DELIVER1, so
        // dispatchers can tell it apart from the first delivery.
        if (isSeller && orderStatus == "AUDIT_FAILED") {
            // 卖家审核失败
            actions.add(OrderActionItem("重新发货", true, "DELIVER1") { onAction(it) })
        }
        // Only the buyer side gets the RECEIVED action in this status; the seller gets no main
        // button here.
        if (orderStatus == "WAITING_RECEIVE") {
            if (!isSeller) {
                // 买家待收货
                actions.add(OrderActionItem(if (isSeller) "待对方收货" else "确认收货", true, "RECEIVED") { onAction(it) })
            }
        }

        // Cancel is the only non-main button and always comes last. For a seller in WAITING_PAYED
        // with the flag false, the list is [STOCKED, CANCEL]. With the flag true it is [CANCEL],
        // which fills the width. DELIVER_AUDITING gets only cancel.
        when (orderStatus) {
            "WAITING_PAYED",
            "DELIVER_AUDITING",
            "WAITING_FRIEND" -> {
                actions.add(OrderActionItem("取消订单", false, "CANCEL") { onAction(it) })
            }
        }
        ActionRow(actions)
    }
}

/**
 * The image box layers a bundled default picture under the async image, so the default shows
 * wherever the async image draws nothing. The text column takes the width left after the 134dp box
 * and 8dp gap. A null itemName shows as empty text, capped at two lines with an ellipsis.
 */
@Composable
fun SellOrderInfoVO.ItemSummary() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // 第一部分：图标图片
        Box(
            modifier = Modifier
                .size(134.dp, 70.dp)
        ) {
            // 底层的备用图标
            Image(
                painter = painterResource(id = R.drawable.bg_default_item_pic),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            // 上层图片
            AppAsyncImageWithState(
                model = itemPicUrl,
                modifier = Modifier.fillMaxSize(),
                contentDescription = this@ItemSummary.itemName,
                mode = AppImageScaleMode.FillWidth,
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // 第二部分：占据剩余宽度 - 用于展示描述内容
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // 文字内容
            Text(
                text = this@ItemSummary.itemName ?: "",
                color = M3.colorScheme.primary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = M3.typography.bodyLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.W600)
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "数量×${this@ItemSummary.sellCount}",
                color = Color(0xFF8D9095),
                style = M3.typography.bodyMedium.copy(fontSize = 12.sp)
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = "¥${this@ItemSummary.sellUnitPrice}",
                color = M3.colorScheme.primary,
                style = M3.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.W800)
            )
        }
    }
}

/**
 * Draws a 108dp header over a background image: the status text from OrderStatus for the user's
 * side, then at most one tip. The tip conditions below are mutually exclusive. The two
 * WAITING_FRIEND branches test opposite confirmed states, and the rest test different statuses or
 * sides. Each countdown gets its end time by parsing an expiry string.
 */
@Composable
fun SellOrderInfoVO.OrderStatusTips() {
    val orderStatus = if (this.isSell) {
        this.orderStatusOfSeller
    } else {
        this.orderStatusOfBuyer
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(108.dp)
    ) {
        // 背景图
        Image(
            painter = painterResource(id = R.drawable.bg_steam_order_header),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = OrderStatus(orderStatus.toString(), this@OrderStatusTips.isSell),
                color = Color(0xFFFFFFFF),
                style = M3.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.W800),
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The user's own side has not confirmed adding the friend (null counts as not
            // confirmed via != true). This shows the add-friend deadline taken from
            // orderConnectedExpireTime.
            if (orderStatus == "WAITING_FRIEND" &&
                (this@OrderStatusTips.isSell && this@OrderStatusTips.confirmFriendOfSeller != true ||
                        !this@OrderStatusTips.isSell && this@OrderStatusTips.confirmFriend0fBuyer != true)
            ) {
                CountdownText(
                    endTimeMillis = run {
                        // The expiry string is parsed with the "yyyy-MM-dd HH:mm:ss" pattern in
                        // the device's default time zone and converted to epoch millis. A null
                        // string yields 0L, while a non-matching string makes DateFormat.parse
                        // throw ParseException.
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        format.timeZone = TimeZone.getDefault()
                        this@OrderStatusTips.orderConnectedExpireTime?.let { format.parse(it)?.time } ?: 0L
                    },
                    prefixText = "请在 ",
                    suffixText = " 内添加对方Steam好友, 到时未加好友系统将自动取消订单",
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // This is the opposite case: the user's side has confirmed, so the tip waits on the
            // counterpart, using the same connect deadline.
            if (orderStatus == "WAITING_FRIEND" &&
                ((this@OrderStatusTips.isSell && this@OrderStatusTips.confirmFriendOfSeller == true) ||
                        (!this@OrderStatusTips.isSell && this@OrderStatusTips.confirmFriend0fBuyer == true))) {
                CountdownText(
                    endTimeMillis = run {
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        format.timeZone = TimeZone.getDefault()
                        this@OrderStatusTips.orderConnectedExpireTime?.let { format.parse(it)?.time } ?: 0L
                    },
                    prefixText = "你已添加对方为好友，待对方确认！若对方未在 ",
                    suffixText = " 内确认, 到时系统将自动取消订单",
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The payment stage uses orderTradeExpireTime, and the wording depends on side and
            // stock flag. A seller whose hasSellerReadyDeliver is true gets "你已备货，已经通知买家付款，买家将在 "
            // … " 内完成付款。". A null or false flag drops that lead-in and asks the seller to stock
            // up. Only the buyer gets a postfixText.
            if (orderStatus == "WAITING_PAYED") {
                CountdownText(
                    endTimeMillis = run {
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        format.timeZone = TimeZone.getDefault()
                        this@OrderStatusTips.orderTradeExpireTime?.let { format.parse(it)?.time } ?: 0L
                    },
                    prefixText = if (isSell) {
                        "${if (this@OrderStatusTips.hasSellerReadyDeliver == true) "你已备货，已经通知买家付款，" else ""}买家将在 "
                    } else {
                        "卖家将在 "
                    },
                    suffixText = " ${if (isSell) {
                        if (this@OrderStatusTips.hasSellerReadyDeliver == true) "内完成付款。" else "内完成付款，请尽快备货，确认备货后可提醒买家付款。"
                    } else {
                        "内完成发货，"
                    }}",
                    postfixText = if (isSell) null else "及时付款提高卖家发货速度。",
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Buyer only: counts down to the seller's delivery promise using the same
            // orderTradeExpireTime field.
            if (orderStatus == "WAITING_RECEIVE" &&
                !this@OrderStatusTips.isSell
            ) {
                CountdownText(
                    endTimeMillis = run {
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        format.timeZone = TimeZone.getDefault()
                        this@OrderStatusTips.orderTradeExpireTime?.let { format.parse(it)?.time } ?: 0L
                    },
                    prefixText = "卖家承诺在 ",
                    suffixText = " 内完成发货。",
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Seller only: delivery deadline, with a postfix noting the buyer has paid the
            // balance.
            if (this@OrderStatusTips.isSell && orderStatus == "WAITING_DELIVER") {
                CountdownText(
                    endTimeMillis = run {
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        format.timeZone = TimeZone.getDefault()
                        this@OrderStatusTips.orderTradeExpireTime?.let { format.parse(it)?.time } ?: 0L
                    },
                    prefixText = "请在 ",
                    suffixText = " 内完成发货，",
                    postfixText = "买家已经支付尾款，请尽快完成发货。",
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Seller only: instead of a countdown, it shows the audit result text, or empty text
            // when it is null.
            if (this@OrderStatusTips.isSell && orderStatus == "AUDIT_FAILED") {
                Text(
                    text = this@OrderStatusTips.sellerDeliverAuditResult ?: "",
                    color = Color(0xFFFF354F),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = M3.typography.bodySmall.copy(fontSize = 12.sp, lineHeight = 20.sp)
                )
            }
        }
    }
}

/**
 * Two rows, and only the order id row shows the copy icon. Both rows are still clickable, and each
 * passes its own showCopyIcon flag on to ClipboardCopyAction.
 */
@Composable
fun SellOrderInfoVO.OrderNumberInfo() {
    CopyableInfoRow(
        label = "订单号",
        value = this@OrderNumberInfo.orderId ?: "",
        showCopyIcon = true
    )

    Spacer(modifier = Modifier.height(18.dp))

    CopyableInfoRow(
        label = "订单生成时间",
        value = this@OrderNumberInfo.orderCreateTime ?: ""
    )
}

/**
 * The whole row is one click target. On each click a new ClipboardCopyAction is built from the
 * flag, the value, the scope and clipboard taken at composition, and the constant 1, then invoked.
 * The weighted spacer pushes the value to the right edge.
 */
@Composable
fun CopyableInfoRow(
    label: String,
    value: String,
    showCopyIcon: Boolean = false
) {
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable {
                ClipboardCopyAction(showCopyIcon, value, scope, clipboard, 1)()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 标签
        Text(
            text = label,
            color = Color(0xFF8D9095),
            style = M3.typography.bodyMedium.copy(fontSize = 12.sp)
        )

        Spacer(modifier = Modifier.weight(1f))

        // 值
        Text(
            text = value,
            color = Color(0xFF8D9095),
            style = M3.typography.bodyMedium.copy(fontSize = 12.sp)
        )

        if (showCopyIcon) {
            Spacer(modifier = Modifier.width(6.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * Shows the counterpart: when isSell is true, the buyer's avatar, nickname and account; otherwise
 * the seller's. A null nickname renders as empty text but is passed as is for the avatar
 * description.
 */
@Composable
fun SellOrderInfoVO.OrderPartyInfo() {
    // Clipboard and scope are captured here for the copy row's click handler.
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(
            model = if (this@OrderPartyInfo.isSell) {
                this@OrderPartyInfo.buyerUserAvatarUrl
            } else {
                this@OrderPartyInfo.sellerUserAvatarUrl
            },
            size = 24.dp,
            contentDescription = if (this@OrderPartyInfo.isSell) {
                this@OrderPartyInfo.buyerUserNickname
            } else {
                this@OrderPartyInfo.sellerUserNickname
            }
        )

        // 昵称
        Text(
            text = if (this@OrderPartyInfo.isSell) {
                this@OrderPartyInfo.buyerUserNickname ?: ""
            } else {
                this@OrderPartyInfo.sellerUserNickname ?: ""
            },
            color = Color(0xFF8D9095),
            modifier = Modifier.padding(start = 10.dp),
            style = M3.typography.bodyLarge.copy(fontSize = 12.sp)
        )

        // The weighted spacer pushes the deposit label and arrow to the right edge. This row has
        // no click handler of its own.
        Spacer(modifier = Modifier.weight(1f))

        // 已缴保证金
        Text(
            text = "已缴保证金",
            color = Color(0xFFD0D3D8),
            style = M3.typography.bodyMedium.copy(fontSize = 12.sp)
        )

        Spacer(modifier = Modifier.width(4.dp))

        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_grey),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
        )
    }

    Spacer(modifier = Modifier.height(14.dp))

    // 对方 Steam 好友代码，点击复制
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
            .padding(horizontal = 10.dp, vertical = 12.dp)
            .debouncedClickable {
                // The action receives the whole order plus the scope and clipboard, so what gets
                // copied is decided inside SellOrderCopyAction, not by the text shown beside it.
                SellOrderCopyAction(this@OrderPartyInfo, scope, clipboard)()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        HSpacer(8.dp)
        Image(
            painter = painterResource(id = R.drawable.ic_steam_friend),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        HSpacer(4.dp)
        Text(
            text = "对方Steam好友代码",
            color = M3.colorScheme.primary,
            style = M3.typography.bodySmall.copy(fontSize = 12.sp)
        )

        Spacer(modifier = Modifier.weight(1f))

        // The same isSell rule as the avatar picks the account, and toString turns the chosen
        // value into the displayed text.
        Text(
            text = (if (this@OrderPartyInfo.isSell) this@OrderPartyInfo.buyerSteamAccount else this@OrderPartyInfo.sellerSteamAccount).toString(),
            color = Color(0xFF3A3E44),
            style = M3.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.W700)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = null,
            modifier = Modifier
        )
        HSpacer(8.dp)
    }
}
