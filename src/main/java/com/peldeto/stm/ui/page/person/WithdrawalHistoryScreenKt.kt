/*
 * A withdrawal-history screen that takes the Activity-scoped wallet view model and loads history
 * once if its list is empty. It then renders the records as a refreshable, paginated list of
 * cards. Pull-to-refresh calls loadWithdrawalTrades(true) and reaching the end calls
 * loadWithdrawalTrades(), so all list data flows through walletViewModel.uiState. The flags
 * isLoading, isMore and isEnd drive the refresh spinner and the footer. Each card derives a signed
 * amount, a type label with time, and a status label and colour from tradeType, tradeStatus and
 * transactionStatus.
 */
package com.peldeto.stm.ui.page.person

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.ActionItem
import com.galnolio.core.ui.components.LoadMoreState
import com.galnolio.core.ui.components.RefreshableLazyColumn
import com.galnolio.core.ui.components.TitleAlignment
import com.peldeto.app.R
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.utils.Utils
import com.peldeto.stm.viewmodel.wallet.WalletViewModel

// 提现历史页面
@Composable

fun WithdrawalHistoryScreen() {
    // ✅ 获取Activity级别的ViewModel（数据共享）
    val activity = LocalContext.current as ComponentActivity
    // Scoping to the Activity means every screen using the same activity as owner gets this
    // instance, with its list and paging state. The cast throws if the composition's context is
    // not a ComponentActivity.
    val walletViewModel: WalletViewModel = hiltViewModel(viewModelStoreOwner = activity)

    // Collection pauses while the lifecycle is below STARTED, and each new state emitted
    // afterwards recomposes the list.
    val uiState by walletViewModel.uiState.collectAsStateWithLifecycle()

    // ✅ 第一次加载（只在第一次进入这个Screen时执行）
    LaunchedEffect(Unit) {
        // Reads uiState.value directly, so it sees the latest state when the effect starts. A list
        // left non-empty by an earlier visit skips the reload, and LaunchedEffect(Unit) runs once
        // per entry into composition.
        if (walletViewModel.uiState.value.withdrawal.isEmpty()) {
            // From the first page (loadWithdrawalHistory refreshes): the view model's page counter is shared
            // with the wallet's other lists.
            loadWithdrawalHistory(walletViewModel)
        }
    }
    // The back bar sits on top with the list directly below it, on a white full-screen background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The back arrow pops one entry through Navigator3. The empty action list leaves the
        // trailing side bare, and the title is centred.
        ActionBar(
            title = "提现明细",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            actions = emptyList<ActionItem>(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center
        )
        // Keys come from the trade id (or the list position when a record has none) and must be
        // unique across the list.
        RefreshableLazyColumn(
            items = uiState.withdrawal,
            key = { item -> item.tradeId ?: "no-trade-id:${uiState.withdrawal.indexOfFirst { it === item }}" },
            isRefreshing = uiState.isLoading && !uiState.isMore,//如果在加载，且不是加载更多才是下拉刷新
            onRefresh = {
                walletViewModel.loadWithdrawalTrades(true)
            },
            onLoadMore = {
                walletViewModel.loadWithdrawalTrades()
            },
            listState = rememberLazyListState(),
            loadMoreState = when {
                // isEnd is checked first, so when isEnd and isMore are both true the footer shows
                // End rather than Loading.
                uiState.isEnd -> LoadMoreState.End
                // The same isMore flag also turns off isRefreshing above, so a load-more shows
                // only the footer spinner and not the pull-to-refresh indicator.
                uiState.isMore -> LoadMoreState.Loading
                else -> LoadMoreState.Idle
            },
            contentPadding = PaddingValues(12.dp),
            emptyContent = {},
        ) { recharge ->
            // 提现记录卡片
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Layout is icon, then the amount and time column, then a weighted spacer, then
                // the status, all vertically centred.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 左侧图标
                    Icon(
                        painter = painterResource(R.drawable.ic_recharge_withdrawal_avatar),
                        modifier = Modifier.size(32.dp),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                    // Any tradeType other than "WITHDRAW" is shown as a recharge: a "+" prefix and the
                    // 充值 label. Withdrawals get no sign prefix.
                    Column(modifier = Modifier.padding(start = 8.dp)){
                        //金额
                        Text(
                            text = "${if (recharge.tradeType == "WITHDRAW") "" else "+"}${recharge.tradeAmount} ${recharge.tradeCurrency.orEmpty()}",
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // 时间状态
                        Text(
                            text = if(recharge.tradeType ==  "WITHDRAW") "提现 ${Utils.formatUtcTimeToNoSeconds(recharge.startTime) }" else
                                "充值 ${Utils.formatUtcTimeToNoSeconds(recharge.startTime) }",
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.Black.copy(0.5f),
                        )
                    }

                    // Takes the leftover width so the status text sits at the trailing edge. An
                    // unmapped tradeStatus gives empty text and a transparent colour. CREATED and
                    // PENDING share one label and colour.
                    Spacer(modifier = Modifier.weight(1f))
                    // A withdrawal's trade succeeds when it is placed; its review is in transactionStatus, as the
                    // wallet page reads it: frozen while in review, unfrozen when refused, else paid out.
                    val status = if (recharge.tradeType == "WITHDRAW" && recharge.tradeStatus == "TRADE_SUCCEED") {
                        // Traces: WITHDRAW + TRADE_SUCCEED + TRANSACTION_FROZEN gives PENDING,
                        // shown as orange 待审核. TRANSACTION_UNFROZEN gives REJECTED, shown as red
                        // 已驳回. Any other transactionStatus, null included, gives APPROVED, shown
                        // as green 提现成功. Every other record keeps its raw tradeStatus, so a
                        // recharge with SUCCESS shows green 充值成功.
                        when (recharge.transactionStatus) { "TRANSACTION_FROZEN" -> "PENDING"; "TRANSACTION_UNFROZEN" -> "REJECTED"; else -> "APPROVED" }
                    } else recharge.tradeStatus
                    // 状态
                    Text(
                        text = when(status){ "CREATED" ->"待审核";"PENDING" ->"待审核";"FAILED" -> "充值失败";"CANCELLED" -> "已撤回";
                        "SUCCESS" -> "充值成功";"APPROVED" -> "提现成功";"REJECTED" ->"已驳回";"CANCELING" -> "撤回中";else ->""},
                        style = MaterialTheme.typography.labelMedium,
                        color = when(status){
                            "CREATED" ->Color(0xFFFA8C16)
                            "PENDING" ->Color(0xFFFA8C16)
                            "FAILED" -> Color(0xFFFF4D4F)
                            "CANCELLED" -> Color(0xFFFF4D4F)
                            "SUCCESS" -> Color(0xFF73D13D)
                            "APPROVED" ->Color(0xFF73D13D)
                            "REJECTED" -> Color(0xFFFF4D4F)
                            "CANCELING" ->Color(0xFFFA8C16)
                            else ->Color.Transparent
                        },
                    )
                }
            }
        }
    }
}
