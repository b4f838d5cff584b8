/*
 * Builds the form for listing a jewelry item for sale or posting a buy request for it. Both entry
 * composables end in JewelryPushEditContent: one passes the item from its route, and the other
 * takes the details last stored in the activity-scoped HomeViewModel. The content keeps price,
 * quantity, Steam account and pay method in saveable state, and derives the deposit from price,
 * quantity and the StoreViewModel's payDepositProportion on every recomposition. On submit it
 * builds sell or buy params from that state and hands them to the view model, with pushType
 * deciding the titles, labels and which publish call is made.
 */
package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.viewmodel.home.HomeViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import routes.JewelryDetailRoute
import routes.JewelryPushEditRoute

/** 饰品详情页：上架（PUSH）或求购（其他）该饰品 */
@Composable
fun JewelryDetailContent(route: JewelryDetailRoute) {
    JewelryPushEditContent(route.jewelry)
}

/** 饰品上架编辑页：饰品取自首页视图模型中最近加载的饰品详情 */
@Composable
fun JewelryPushEditScreen(route: JewelryPushEditRoute) {
    // Scoping hiltViewModel to the activity returns the same HomeViewModel instance an earlier
    // screen in this activity used, which is how the loaded jewelryDetails reach this page. The
    // hard cast throws if the host is not a ComponentActivity.
    val homeViewModel: HomeViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val homeUiState = homeViewModel.uiState.collectAsStateWithLifecycle()
    // When no details are loaded, an empty JewelryInfoVO is shown instead, and the form uses the
    // buy wording unless its default pushType equals PUSH.
    JewelryPushEditContent(homeUiState.value.jewelryDetails ?: JewelryInfoVO())
}

/**
 * 价格、数量、Steam 账号与保证金支付方式；确认后发布（PUSH 为出售，其他为求购），随后进入支付结果页
 */
@Composable
fun JewelryPushEditContent(info: JewelryInfoVO) {
    val activity = LocalContext.current as ComponentActivity
    // StoreViewModel is activity-scoped too, so the user info, wallet balance and deposit
    // proportion read below come from the instance shared with any other screen that requests it
    // from this activity.
    val viewModel: StoreViewModel = hiltViewModel(activity)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Only the exact string PUSH selects selling; any other value selects buying.
    val isPush = info.pushType == "PUSH"
    val price = rememberSaveable { mutableStateOf("") }
    val quantity = rememberSaveable { mutableIntStateOf(1) }
    // The initial account is read once from the user info present at first composition.
    // rememberSaveable keeps the typed value across recreation and does not follow later changes
    // to userInfo.
    val steamAccount = rememberSaveable { mutableStateOf(uiState.value.userInfo?.steamAccount ?: "") }
    val payMethod = rememberSaveable { mutableStateOf("WALLET") }

    // Keyed on Unit, both actions run once, in this order, when the content first enters
    // composition, and not again on recomposition.
    LaunchedEffect(Unit) {
        JewelryPushDetailsAction(activity)
        JewelryPushEditAction(activity, viewModel)
    }

    // The action bar and the submit button stay fixed, while the middle column takes the remaining
    // height through weight(1f) and scrolls.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        ActionBar(
            if (isPush) "出售饰品" else "求购饰品",
            Modifier.fillMaxWidth(),
            Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colorScheme.primary
        )
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // The placeholder is drawn first and the async image on top of it in the same
                // bounds, so the placeholder stays visible wherever the loaded image leaves the
                // box uncovered.
                Box(modifier = Modifier.width(134.dp).height(70.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_item_placeholder),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    AppAsyncImageWithState(
                        model = info.itemPicUrl ?: "",
                        contentDescription = info.itemName,
                        modifier = Modifier.fillMaxSize().align(Alignment.Center),
                        mode = AppImageScaleMode.FillWidth
                    )
                }
                Column(
                    modifier = Modifier.padding(start = 8.dp).height(70.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = info.itemName ?: "",
                        color = MaterialTheme.colorScheme.primary,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
                    )
                    Text(
                        text = "建议售价 ¥${info.suggestionSellPrice ?: "0"}",
                        color = Color(0xFF8D9095),
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
                    )
                }
            }
            HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
            EditRow(if (isPush) "出售单价" else "求购单价") {
                BasicTextField(
                    value = price.value,
                    onValueChange = { price.value = it },
                    modifier = Modifier
                        .width(140.dp)
                        .background(Color(0xFFF6F7F9), RoundedCornerShape(6.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    textStyle = TextStyle(color = Color(0xFF060606), fontSize = 14.sp),
                    decorationBox = { innerTextField ->
                        Box {
                            // The hint is drawn beneath the real text field and only while the
                            // price is empty, so it disappears with the first typed character.
                            if (price.value.isEmpty()) {
                                Text(text = "请输入价格", color = Color(0xFFC0C1C2), fontSize = 14.sp)
                            }
                            innerTextField()
                        }
                    }
                )
            }
            EditRow("数量") {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "-",
                        modifier = Modifier
                            .debouncedClickable(delay = 0L) { if (quantity.intValue > 1) quantity.intValue -= 1 }
                            .padding(horizontal = 12.dp),
                        fontSize = 18.sp
                    )
                    Text(text = quantity.intValue.toString(), fontSize = 14.sp)
                    Text(
                        text = "+",
                        modifier = Modifier
                            .debouncedClickable(delay = 0L) { quantity.intValue += 1 }
                            .padding(horizontal = 12.dp),
                        fontSize = 18.sp
                    )
                }
            }
            val total = (price.value.toDoubleOrNull() ?: 0.0) * quantity.intValue
            // String.format uses the device's default locale, so the decimal separator may not be
            // a dot.
            InfoRow("保证金", String.format("%.2f", total * uiState.value.payDepositProportion))
            HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
            TradeInfoInput(steamAccount.value, uiState.value.userInfo, { steamAccount.value = it })
            HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
                Text(
                    text = "保证金支付方式",
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
                )
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each pair maps the shown label to the code stored in payMethod and sent with
                    // the request. The chip whose code equals payMethod is drawn dark with white
                    // text, and WALLET is preselected.
                    for ((label, code) in listOf("钱包余额" to "WALLET", "支付宝" to "ALIPAY", "微信" to "WECHAT_PAY")) {
                        val selected = payMethod.value == code
                        Box(
                            modifier = Modifier
                                .background(Color(if (selected) 0xFF11161D else 0xFFF6F7F9), RoundedCornerShape(6.dp))
                                .debouncedClickable(delay = 0L) { payMethod.value = code }
                                .padding(horizontal = 14.dp, vertical = 8.dp)
                        ) {
                            Text(
                                text = label,
                                color = if (selected) Color.White else MaterialTheme.colorScheme.primary,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
                // The balance line is shown whichever method is picked.
                Text(
                    text = "余额：${uiState.value.walletInfo.availableBalance}",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFFC0C1C2),
                    fontSize = 12.sp
                )
            }
            // The item's detail markup is rendered only when present.
            info.itemDetail?.let { RichHtmlContent(it, Modifier.padding(16.dp)) }
        }
        Box(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(6.dp))
                .debouncedClickable {
                    // Both the price and the Steam account must be filled in; otherwise the tap
                    // does nothing.
                    if (price.value.isNotEmpty() && steamAccount.value.isNotEmpty()) {
                        // The price goes into the params as the raw entered text and the quantity
                        // as a string, and the activity is passed along with the params to the
                        // publish call.
                        if (isPush) {
                            viewModel.publishSellItemOfSelf(
                                activity,
                                PushJewelryParams(price.value, quantity.intValue.toString(), steamAccount.value, payMethod.value, info.itemId)
                            )
                        } else {
                            viewModel.publishBugItemOfSelf(
                                activity,
                                BuyJewelryParams(null, null, price.value, quantity.intValue.toString(), steamAccount.value, payMethod.value, info.itemId)
                            )
                        }
                    }
                }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = if (isPush) "确认上架" else "确认求购", color = Color.White, fontSize = 14.sp)
        }
    }
}

/**
 * Puts a grey label on the left and the given input on the right. The label's weight of 1 takes
 * the spare width, pushing the content to the row's end.
 */
@Composable
private fun EditRow(label: String, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color(0xFF8D9095),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
        )
        content()
    }
}
