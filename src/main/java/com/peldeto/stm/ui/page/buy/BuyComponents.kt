/*
 * Compose parts for the buy pages: order rows, bottom-sheet panels and grid cards. Every piece
 * gets its data and state from the caller: view models, LocalState, or a MutableState holding the
 * chosen status. The panels shown in a dialog read LocalDialogHandle and close the dialog
 * themselves before control goes back. After closing, they run the caller's callback or start a
 * view-model load with the filter result and the current game id. Taps go through
 * debouncedClickable.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.common.FilterBottomSheet
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.order.buy.OrderStatus
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.home.HomeViewModel

/** 求购订单卡片：饰品图、名称、总价与买家侧状态，点击交给调用方 */
@Composable
internal fun SellOrderItemContent(order: SellOrderInfoVO, onClick: () -> Unit) {
    // The whole card is one debounced click target, so taps on the image or on the text all reach
    // onClick.
    Column(modifier = Modifier.debouncedClickable { onClick() }) {
        Row {
            AppAsyncImageWithState(
                model = order.itemPicUrl ?: "",
                contentDescription = order.itemName,
                modifier = Modifier.width(134.dp).height(70.dp),
                mode = AppImageScaleMode.FillWidth,
            )
            // The text column is pinned to the image's 70dp height and uses SpaceBetween, so the
            // name sits at the top and the price and status row at the bottom, whether the name
            // takes one line or two.
            Column(
                modifier = Modifier.padding(start = 8.dp).height(70.dp),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    order.itemName ?: "",
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
                )
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(
                        "¥${order.sellTotalAmount}",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp)
                    )
                    // The status text comes from OrderStatus with the buyer-side status; an absent
                    // status is passed as an empty string.
                    Text(
                        OrderStatus(order.orderStatusOfBuyer ?: "", false),
                        color = Color(0xFF8D9095),
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                    )
                }
            }
        }
        // The divider starts 144dp in, past the 134dp image, so it runs under the text only, with
        // 12dp of space above and below.
        HorizontalDivider(
            modifier = Modifier.padding(start = 144.dp, top = 12.dp, bottom = 12.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F2)
        )
    }
}

/** 求购订单预览弹窗：求购信息、奖励说明与确认按钮 */
@Composable
internal fun BuyHistoryDialogContent(
    needBuyInfoConfirm: Boolean,
    buyingInfo: BuyingInfoVO?,
    rewardExplainVO: String?,
    onConfirm: () -> Unit
) {
    // The handle may be null; the close calls below are then skipped and only the callback runs.
    val dialog = LocalDialogHandle.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .navigationBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            buyingInfo?.itemName ?: "",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp)
        )
        // Without buyingInfo the panel still renders, with count 1, total 0.0 and an empty name.
        Text("求购数量：${buyingInfo?.buyCount ?: 1}", color = MaterialTheme.colorScheme.primary)
        Text("总价：¥${buyingInfo?.buyTotalAmount ?: 0.0}", color = Color(0xFFFF354F))
        // The reward explanation row appears only when a text is given.
        rewardExplainVO?.let { Text(it, color = Color(0xFF8D9095)) }
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.primary)
                .debouncedClickable {
                    // Closing comes before onConfirm, so the sheet is already dismissed when the
                    // caller's action runs.
                    dialog?.close()
                    onConfirm()
                }
        ) {
            // The same button serves two steps: confirming the buy info when needBuyInfoConfirm is
            // set, otherwise confirming receipt.
            Text(if (needBuyInfoConfirm) "确认求购信息" else "确认收货", color = Color.White)
        }
    }
}

/** 求购订单状态筛选弹窗：选中后经 PaySelectCallback 记录状态、刷新列表并关闭 */
@Composable
internal fun BuyingPopupContent(viewModel: BuyViewModel, selectedType: MutableState<Any?>) {
    // The callback is given the dialog handle and the shared selection state, so picking a status
    // can both record it and close this sheet.
    val onSelect = PaySelectCallback(viewModel, LocalDialogHandle.current, selectedType)
    // Pairs of the status key handed to the callback and the label shown, with ALL first.
    val statuses = listOf(
        "ALL" to "全部",
        "WAITING_FRIEND" to "待加好友",
        "WAITING_PAYED" to "待付款",
        "WAITING_DELIVER" to "待发货",
        "WAITING_RECEIVE" to "待收货",
        "COMPLETED" to "已完成",
        "CANCELLED" to "已取消",
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .navigationBarsPadding()
            .padding(vertical = 8.dp)
    ) {
        // Each row compares the selected value, typed Any?, with its key string, and the matching
        // row takes the highlight colour. For example, after WAITING_PAYED is chosen, the 待付款 row
        // is drawn highlighted.
        statuses.forEach { (status, label) ->
            Text(
                label,
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable { onSelect(status) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = if (selectedType.value == status) Color(0xFFFFC349) else MaterialTheme.colorScheme.primary
            )
        }
    }
}

/** 选择饰品的网格卡片 */
@Composable
fun JewelItem(jewelryVO: JewelryInfoVO, filterSpot: () -> Unit, onItemClick: () -> Unit) {
    // The click sits after clip and background but before padding, so the whole rounded card,
    // padding included, is tappable.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
            .debouncedClickable { onItemClick() }
            .padding(8.dp)
    ) {
        AppAsyncImageWithState(
            model = jewelryVO.itemPicUrl ?: "",
            contentDescription = jewelryVO.itemName,
            modifier = Modifier.fillMaxWidth().height(90.dp),
            mode = AppImageScaleMode.Fit,
        )
        Text(
            jewelryVO.itemName ?: "",
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp)
        )
        // The price falls back from the lowest sell unit price to the suggested price and then to
        // "0". For example, no lowest price and a suggestion of 12.5 shows ¥12.5.
        Text(
            "¥${jewelryVO.minSellUnitPrice ?: jewelryVO.suggestionSellPrice ?: "0"}",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp)
        )
    }
}

/** 饰品筛选弹窗（JewelListAction）：确认后关闭并从第一页重新加载 */
@Composable
fun BuyDialogContent(filter: FilterState, viewModel: HomeViewModel, state: LocalState) {
    val dialog = LocalDialogHandle.current
    // Both the dismiss lambda and the confirm lambda close the dialog; only confirm reloads.
    FilterBottomSheet(filter, { dialog?.close() }) {
        dialog?.close()
        // The filter result from the sheet goes to getJewelryData with true as the first argument.
        // A missing game gives an empty game id.
        viewModel.getJewelryData(true, it, state.gameItem?.gameId ?: "")
    }
}

/** 求购筛选弹窗（BuyScreenAction）：同上，由 BuyViewModel 加载 */
@Composable
fun BuyDialogContent(filter: FilterState, viewModel: BuyViewModel, state: LocalState) {
    val dialog = LocalDialogHandle.current
    // The flow is the same as in the HomeViewModel overload; the overload is picked by the view
    // model's type, and this one loads buying jewelry with the game id first.
    FilterBottomSheet(filter, { dialog?.close() }) {
        dialog?.close()
        viewModel.getBuyingJewelry(state.gameItem?.gameId ?: "", it)
    }
}
