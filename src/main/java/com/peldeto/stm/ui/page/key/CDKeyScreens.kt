/*
 * The CD-key buy preview, publish and own-listing screens. Each takes CDKeyViewModel from
 * hiltViewModel(activity), so all three share one activity-scoped view model and its uiState. Each
 * screen first refreshes the user info in uiState through CDKeyItemAction 3; the preview and
 * listing screens then load details once, guarded by a rememberSaveable flag. A shared header
 * shows the game's pictures and videos with a thumbnail strip. The publish screen sends the typed
 * code to pushSellCDKey, and the listing screen decrypts the stored code with the user id before
 * showing it.
 */
package com.peldeto.stm.ui.page.key

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.galnolio.core.utils.AES256Util
import com.peldeto.stm.data.model.BuyCDKeyParams
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CDKeySellItem
import com.peldeto.stm.ui.page.order.cdkey.CdKeyCopier
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.updateUiState
import routes.CDKeyItemHolder
import routes.CDKeyProductHolder
import routes.CDKeyPushRoute

/**
 * 游戏信息头：首图、名称、评分、简介
 */
@Composable
private fun CDKeyProductHeader(product: CDKeyProductItem?) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(12.dp)) {
        // Pictures come first and videos after them; each video uses the first picture as its
        // thumbnail, or an empty string when there are no pictures. For example, 3 pictures and 1
        // video give image indices 0 to 2 and the video at 3.
        val media = product?.gamePicUrls.orEmpty().map { MediaAssetUi(MediaAssetType.IMAGE, it, it) } +
            product?.gameVidUrls.orEmpty().map { MediaAssetUi(MediaAssetType.VIDEO, it, product?.gamePicUrls?.firstOrNull() ?: "") }
        // The index is not keyed on the product, so it stays as it is when the header receives
        // another product object.
        val selectedIndex = remember { mutableIntStateOf(0) }
        // getOrNull shows no media instead of failing when the list is empty or the index is past
        // its end.
        media.getOrNull(selectedIndex.intValue)?.let { MediaAssetContent(it, Modifier.fillMaxWidth().height(200.dp)) }
        // The thumbnail strip appears only with two or more assets.
        if (media.size > 1) {
            LazyRow(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                itemsIndexed(media) { index, item ->
                    MediaThumbnail(item, index == selectedIndex.intValue) {
                        // IndexSelectAction's lambda casts its argument to Int and stores it as
                        // the new selection.
                        IndexSelectAction(index, 0) { selectedIndex.intValue = it as Int }.invoke()
                    }
                }
            }
        }
        VSpacer(8.dp)
        Text(
            product?.gameName ?: "",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
        )
        // The rating and introduction rows are omitted when their values are null.
        product?.gameRating?.let {
            Text("评分 $it", color = Color(0xFF8D9095), style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp))
        }
        product?.gameIntroduction?.let {
            Text(it, modifier = Modifier.padding(top = 6.dp), color = Color(0xFF8D9095), style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp))
        }
    }
}

/**
 * CDKey 购买预览：商品详情、在售列表，选中一条后选择支付方式与激活方式下单
 */
@Composable
fun CDKeyBuyPreviewScreen(key: CDKeyProductHolder) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: CDKeyViewModel = hiltViewModel(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val hasInitialized = rememberSaveable { mutableStateOf(false) }
    // Holds the sell entry the user tapped; highlighting compares entries with ==.
    val selected = remember { mutableStateOf<CDKeySellItem?>(null) }
    @Suppress("UNCHECKED_CAST")
    val payMethod = remember { KeyScreenAction(7)() as MutableState<String> }
    // Activation defaults to self-activation until the user picks another way.
    val deliveryMethod = remember { mutableStateOf("SELF_ACTIVATE") }

    LaunchedEffect(Unit) {
        // As launchBuyPreview does: the user info is read again from the global state.
        viewModel.updateUiState(CDKeyItemAction(viewModel, 3))
        // Only the first run of this effect loads details, because the flag survives recreation
        // through rememberSaveable; the user-info refresh above runs on every start.
        if (!hasInitialized.value) {
            hasInitialized.value = true
            viewModel.loadCDKeyDetails(key.product.cdkeyId ?: "")
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF2F3F5))) {
        ActionBar(
            title = "商品详情",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { KeyScreenAction(0)() },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // Until the loaded details arrive, the header shows the product passed in the route.
            CDKeyProductHeader(uiState.cdKeyDetails ?: key.product)
            Text(
                "在售",
                modifier = Modifier.padding(12.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
            Column(modifier = Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each entry gets a 1dp primary border when it equals the selected one and a
                // transparent border otherwise; tapping an entry makes it the selection.
                uiState.cdKeySellList.forEach { item ->
                    SellItemCard(
                        item,
                        Modifier
                            .border(1.dp, if (selected.value == item) MaterialTheme.colorScheme.primary else Color.Transparent, RoundedCornerShape(4.dp))
                            .debouncedClickable { selected.value = item }
                    )
                }
            }
            Column(modifier = Modifier.padding(12.dp)) {
                // The two choosers write the chosen codes, ALIPAY or WALLET and SELF_ACTIVATE or
                // SERVICER_ACTIVATE, into the states the buy button reads.
                PaymentMethodList("支付方式", listOf("支付宝" to "ALIPAY", "钱包余额" to "WALLET"), payMethod.value) { payMethod.value = it }
                PaymentMethodList(
                    "激活方式",
                    listOf("CDKEY自己激活" to "SELF_ACTIVATE", "添加官方客服微信激活" to "SERVICER_ACTIVATE"),
                    deliveryMethod.value
                ) { deliveryMethod.value = it }
            }
        }
        Button(
            onClick = {
                val item = selected.value
                if (item == null) {
                    // Without a selection only a toast appears, and no order is placed.
                    GlobalUiBus.showToast("请选择要购买的CDKEY")
                } else {
                    // The order carries the chosen entry's sellCdkeyId and the pay and delivery
                    // codes as they are when the button is tapped.
                    viewModel.placeSellCdkeyOrderOfBuyer(
                        activity,
                        BuyCDKeyParams(item.sellCdkeyId, payMethod.value, deliveryMethod.value)
                    )
                }
            },
            modifier = Modifier.fillMaxWidth().padding(12.dp)
        ) {
            Text("立即购买")
        }
    }
}

/**
 * 发布 CDKey：输入 CDKEY、对应版本、售卖价与保证金支付方式，确认后加密发布（KeyPageAction 1、0）
 */
@Composable
fun CDKeyPushScreen(key: CDKeyPushRoute) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: CDKeyViewModel = hiltViewModel(activity)
    @Suppress("UNCHECKED_CAST")
    val code = remember { KeyScreenAction(4)() as MutableState<String> }
    @Suppress("UNCHECKED_CAST")
    val version = remember { KeyScreenAction(5)() as MutableState<String> }
    @Suppress("UNCHECKED_CAST")
    val price = remember { KeyScreenAction(6)() as MutableState<String> }
    @Suppress("UNCHECKED_CAST")
    val payMethod = remember { KeyScreenAction(7)() as MutableState<String> }

    // As launchPushCDKey does: the code is encrypted with the user id, so the user info is read
    // again from the global state.
    LaunchedEffect(Unit) { viewModel.updateUiState(CDKeyItemAction(viewModel, 3)) }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF2F3F5))) {
        ActionBar(
            title = "发布CDKEY",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { KeyScreenAction(2)() },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // The header shows the item from the route; this screen loads no details.
            CDKeyProductHeader(key.item)
            Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Limits apply on every change: the code is cut to 32 characters, the version
                // loses leading spaces and is cut to 10, and the price keeps only digits and dots,
                // up to 7 characters. For example, typing 12a.5 as the price leaves 12.5.
                OutlinedTextField(code.value, { code.value = it.take(32) }, Modifier.fillMaxWidth(), label = { Text("CDKEY") })
                OutlinedTextField(version.value, { version.value = it.trimStart().take(10) }, Modifier.fillMaxWidth(), label = { Text("对应版本") })
                OutlinedTextField(price.value, { price.value = it.filter { c -> c.isDigit() || c == '.' }.take(7) }, Modifier.fillMaxWidth(), label = { Text("售卖价") })
                PaymentMethodList("保证金支付方式", listOf("支付宝" to "ALIPAY", "钱包余额" to "WALLET"), payMethod.value) { payMethod.value = it }
            }
        }
        // A code of 11 or more characters with any non-empty price opens the confirmation; shorter
        // input makes the tap do nothing and shows no message.
        Button(
            onClick = {
                // KeyPageAction 1: the confirmation opens only for a code longer than 10 characters and a price.
                if (code.value.length > 10 && price.value.isNotEmpty()) {
                    // The alert goes through GlobalUiBus and can be cancelled; publishing runs
                    // only from its confirm action.
                    GlobalUiBus.showAlertDialog(
                        title = "是否确认发布出售信息？",
                        confirmText = "确认",
                        negativeText = "取消",
                        // KeyPageAction 0: the dialog is closed, then the code is published.
                        onConfirm = {
                            viewModel.pushSellCDKey(activity, key.item.cdkeyId ?: "", code.value, version.value, price.value, payMethod.value)
                        },
                        cancelable = true
                    )
                }
            },
            modifier = Modifier.fillMaxWidth().padding(12.dp)
        ) {
            Text("发布")
        }
    }
}

/**
 * 我的 CDKey 出售信息：解密后的 CDKEY（可复制）、对应版本、售卖价，下架
 */
@Composable
fun CDKeySellListScreen(key: CDKeyItemHolder) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: CDKeyViewModel = hiltViewModel(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Starts as null, so the route's item is shown until the effect copies it in.
    val cdKeyData = remember { mutableStateOf<CDKeyProductItem?>(null) }
    val hasInitialized = rememberSaveable { mutableStateOf(false) }
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    // The order matters: the user info is refreshed first, then the route item is copied into
    // cdKeyData, then loadCdKeyDetailsOnce runs with the saved flag.
    LaunchedEffect(Unit) {
        viewModel.updateUiState(CDKeyItemAction(viewModel, 3))
        copyKeyItemToState(key, cdKeyData)
        loadCdKeyDetailsOnce(viewModel, key, hasInitialized)
    }
    // Once set, cdKeyData takes priority over the route item. The decryption below runs on every
    // recomposition, so when uiState.userInfo arrives the code is decrypted again with its user
    // id. Without an encrypted code the row shows an empty string.
    val item = cdKeyData.value ?: key.item
    // The code is encrypted with the seller's user id.
    val code = item.cdkeyEncryptedCode?.let { AES256Util.decrypt(it, uiState.userInfo?.userId ?: "") } ?: ""

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF2F3F5))) {
        ActionBar(
            title = "出售信息",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { KeyScreenAction(10)() },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            CDKeyProductHeader(item)
            Column(modifier = Modifier.padding(12.dp).background(Color.White, RoundedCornerShape(4.dp)).padding(12.dp)) {
                // The whole CDKEY row is the copy target; CdKeyCopier receives the decrypted code,
                // the coroutine scope and the clipboard.
                Row(
                    modifier = Modifier.fillMaxWidth().debouncedClickable(onClick = CdKeyCopier(false, code, scope, clipboard)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("CDKEY", style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp))
                    Spacer(Modifier.weight(1f))
                    Text(code, style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp))
                }
                VSpacer(12.dp)
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text("对应版本", style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp))
                    Spacer(Modifier.weight(1f))
                    // The version row reads gameVersion, and the price row below reads
                    // suggestionSellPrice from the shown item.
                    Text(item.gameVersion ?: "", style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp))
                }
                VSpacer(12.dp)
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text("售卖价", style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp))
                    Spacer(Modifier.weight(1f))
                    Text("¥${item.suggestionSellPrice ?: ""}", style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp))
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            // The off-shelf handler is built with the item shown at this composition and hands its
            // argument to CDKeyItemAction 0 on this view model.
            Button(
                onClick = CDKeyClickHandler(item) { CDKeyItemAction(viewModel, 0)(it) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("下架")
            }
        }
    }
}
