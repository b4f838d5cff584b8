package com.peldeto.stm.ui.page.order.cdkey

import android.content.ClipData
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.ActionItem
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.galnolio.core.utils.AES256Util
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.ui.page.key.KeyScreenAction
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch

@Composable
fun CDKeyOrderItemCard(isSeller: Boolean, item: CdKeyOrderInfoVO, onClick: (CdKeyOrderInfoVO) -> Unit) {
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    val statusString = if (isSeller) item.orderStatusOfSeller else item.orderStatusOfBuyer

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .debouncedClickable { }
    ) {
        HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F5F7))
        VSpacer(16.dp)

        // 订单号 + 拷贝
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .debouncedClickable {
                    scope.launch {
                        clipboard.setClipEntry(
                            ClipEntry(
                                ClipData.newPlainText(
                                    "orderNo",
                                    item.orderNo
                                )
                            )
                        )
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "订单号：${item.orderNo}",
                color = Color(0xFF8D9095),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
            Image(painterResource(2131755028), null, Modifier)
            Spacer(Modifier.weight(1f))

            // 状态
            Text(
                formatStatus(statusString.toString(), isSeller),
                color = Color(0xFFFF4B57),
                style = MaterialTheme.typography.titleSmall.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
        }

        HorizontalDivider(
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F2)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.size(134.dp, 70.dp)) {
                Image(
                    painterResource(2131755034),
                    null,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                AppAsyncImageWithState(
                    model = item.gamePicUrls?.firstOrNull().toString(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    mode = AppImageScaleMode.FillWidth,
                    crossfade = true
                )
            }
            Spacer(Modifier.width(8.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(70.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // 游戏
                Text(
                    item.gameName.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
                )

                // 总额
                val price = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append("¥")
                    }
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(item.sellTotalAmount.toString())
                    }
                }
                Text(
                    price,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
                )
            }
        }

        HorizontalDivider(
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF0F1F2)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AvatarImage(if (isSeller) item.buyerUserAvatarUrl else item.sellerUserAvatarUrl, 24.dp, null)
                Text(
                    (if (isSeller) item.buyerUserNickname else item.sellerUserNickname).toString(),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
            }

            // 付款状态
            Text(
                if (isSeller) "已付款" else "已付款保证金",
                color = Color(0xFFC0C1C2),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
            Spacer(Modifier.width(4.dp))
            Image(painterResource(2131755035), null, Modifier.size(16.dp))
        }

        Spacer(Modifier.height(10.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF7F7F7), RoundedCornerShape(4.dp))
        ) {
            VSpacer(12.dp)

            // 激活方式
            if (!isSeller) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HSpacer(8.dp)
                    Text(
                        "激活方式",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                    )
                    Spacer(Modifier.weight(1f))
                    val method =
                        if (item.deliveryMethod == "SERVICER_ACTIVATE")
                            "添加官方客服微信激活"
                        else
                            "CDKEY自己激活"
                    Text(
                        method,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                    )
                    HSpacer(8.dp)
                }
            }

            // CDKEY / 客服信息
            val keyOrService =
                if (item.deliveryMethod == "SERVICER_ACTIVATE") {
                    item.servicerContact.toString()
                } else {
                    AES256Util.decrypt(item.cdkeyEncryptedCode.toString(), item.sellerUserId.toString())
                }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(vertical = 12.dp)
                    .debouncedClickable {
                        // only the buyer can copy the code or contact
                        if (!isSeller) {
                            scope.launch {
                                clipboard.setClipEntry(
                                    ClipEntry(
                                        ClipData.newPlainText(
                                            "cdkey",
                                            keyOrService
                                        )
                                    )
                                )
                            }
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                HSpacer(8.dp)
                Image(painterResource(2131755064), null, Modifier.size(16.dp))
                HSpacer(4.dp)
                Text(
                    if (item.deliveryMethod == "SERVICER_ACTIVATE" && !isSeller) "微信号" else "CDKEY",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
                Spacer(Modifier.weight(1f))
                Text(
                    keyOrService,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
                if (!isSeller) {
                    Image(painterResource(2131755028), null, Modifier)
                }
                HSpacer(8.dp)
            }

            // 版本
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HSpacer(8.dp)
                Text(
                    "对应版本",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
                Spacer(Modifier.weight(1f))
                Text(
                    item.cdkeyVersion ?: "",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
                HSpacer(8.dp)
            }

            VSpacer(12.dp)
        }

        Spacer(Modifier.height(12.dp))
    }
}

@Composable
fun CDKeyOrderScreen() {

    val activity = LocalContext.current as ComponentActivity
    val viewModel = hiltViewModel<CDKeyViewModel>(activity)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val page = rememberSaveable { mutableIntStateOf(1) }
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val status = remember { KeyScreenAction(11)() as MutableState<String> }

    LaunchedEffect(Unit) {
        loadAllBuyerOrders(viewModel)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val actions = mutableListOf<ActionItem>()

        ActionBar(
            title = "CDKEY记录",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { KeyScreenAction(16)() },
            actions = actions,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            titleAlignment = TitleAlignment.Center,
        )

        val products = state.cdKeyBuyOrderData

        // LazyList 状态
        val listState = rememberLazyListState()

        RefreshableLazyColumn(
            items = products,
            key = { it.orderNo.toString() },
            // 刷新
            isRefreshing = state.isLoading && !state.isMore,
            onRefresh = {
                page.intValue = 1
                CdKeyActionCallback(viewModel, status, 0).invoke()
            },
            // 加载更多
            loadMoreState = when {
                state.isEnd -> LoadMoreState.End
                state.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            onLoadMore = {
                page.intValue += 1
                CdKeyActionCallback(viewModel, status, 1).invoke()
            },
            listState = listState,
            emptyContent = {},
        ) {
            CDKeyOrderItemCard(isSeller = false, item = it, onClick = {})
        }
    }
}
