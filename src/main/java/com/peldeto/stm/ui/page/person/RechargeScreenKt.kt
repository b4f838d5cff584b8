/*
 * Builds the recharge page in Compose: a top bar, a grid of fixed amounts, a confirm button and a
 * list of notices. RechargeScreen holds the chosen amount in saveable state and passes it down to
 * AmountGrid, which reports taps back through onSelect. The confirm button opens a bottom popup
 * through GlobalUiBus that hosts PaymentSheet. PaymentSheet keeps its own payment-method code and
 * hands it to an onPay callback. That callback comes from PersonMenuAction, built from the popup's
 * dialog handle, the WalletViewModel, the activity and the amount state holder.
 */
package com.peldeto.stm.ui.page.person

import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.navigation.Navigator3
import routes.RechargeRecordsKey
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.viewmodel.wallet.WalletViewModel

/**
 * Fixed recharge amounts that AmountGrid lays out three to a row, so these six make two rows: 10,
 * 20, 50, then 100, 500, 1000. RechargeScreen starts its selection at 10, the first entry, so one
 * chip is highlighted from the first frame.
 */
val amountOptions = arrayListOf(10, 20, 50, 100, 500, 1000)

/**
 * Bottom sheet for choosing a payment method. Its choice starts at "ALIPAY", and tapping a row
 * switches it to that row's code. The confirm button passes the current code to onPay. Closing
 * only calls onClose and reports no choice.
 */
@Composable
fun PaymentSheet(
    onPay: (String) -> Unit,
    onClose: () -> Unit
) {
    // Plain remember, so the choice lasts only while this sheet stays in composition and is not
    // saved across configuration changes.
    var payType by remember { mutableStateOf("ALIPAY") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .debouncedClickable { }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp)
        ) {
            Text(
                "支付方式",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )
            // Aligned to the end of the same Box that centers the title, so the icon does not push
            // the title off center.
            Icon(
                Icons.Filled.Close,
                contentDescription = "close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 18.dp)
                    .size(22.dp)
                    .debouncedClickable {
                        onClose()
                    },
                tint = Color(0xFFC8CCD2),
            )
        }
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp)
                    .height(64.dp)
                    .debouncedClickable { payType = "WECHAT_PAY" },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = com.peldeto.app.R.mipmap.ic_wx),
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                )
                HSpacer(12.dp)
                Text(
                    "微信支付",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
                Spacer(modifier = Modifier.weight(1f))
                // Both method rows use the same two resource ids. The one shown depends only on
                // whether this row's code equals payType. Since payType is only ever "ALIPAY" or
                // "WECHAT_PAY", exactly one row shows the first id at a time.
                Image(
                    painter = painterResource(id = if (payType == "WECHAT_PAY") 2131755060 else 2131755057),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(start = 64.dp, end = 14.dp),
                color = Color(0xFFF0F1F2)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp)
                    .height(64.dp)
                    .debouncedClickable { payType = "ALIPAY" },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = com.peldeto.app.R.mipmap.ic_zfb),
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                )
                HSpacer(12.dp)
                Text(
                    "支付宝",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
                Spacer(modifier = Modifier.weight(1f))
                // Same check as the row above, compared against "ALIPAY".
                Image(
                    painter = painterResource(id = if (payType == "ALIPAY") 2131755060 else 2131755057),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
        // The pay Box is the only child and has weight 1f, so it spans the full width less the
        // 16dp side padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Button
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .background(Color(0xFF0F1217), RoundedCornerShape(8.dp))
                    .debouncedClickable { onPay(payType) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "确认支付",
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

/**
 * Stateless grid: it highlights whichever chip's value equals selected and reports taps through
 * onSelect. Matching is by value, so two equal amounts in the list would both light up. chunked(3)
 * splits the options into rows, and weight(1f) gives every chip in a row an equal share. With
 * seven options the third row would hold one chip spanning the whole width.
 */
@Composable
fun AmountGrid(
    selected: Int,
    onSelect: (Int) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        amountOptions.chunked(3).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                row.forEach { amount ->
                    AmountChip(
                        amount = amount,
                        selected = amount == selected,
                        onClick = { onSelect(amount) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Draws one amount after a currency sign. Selection changes only the background color, and the
 * click is forwarded unchanged. The caller's modifier comes first, so its weight is applied before
 * the fixed 94dp height.
 */
@Composable
fun AmountChip(
    amount: Int,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(94.dp)
            .background(Color(if (selected) 0xFFFFE500 else 0xFFF5F5F5), RoundedCornerShape(6.dp))
            .debouncedClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "¥",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                amount.toString(),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 26.sp, fontWeight = FontWeight.Bold)
            )
        }
    }
}

/**
 * Full-width button with no amount of its own; the caller's onClick decides what a tap does.
 */
@Composable
fun ConfirmButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color(0xFF12161F), RoundedCornerShape(8.dp))
            .debouncedClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            "确认充值",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * Notice lines, rendered in order by RechargeNotice with a 1-based number in front of each.
 */
val riskTips = listOf(
    "未成年人不得充值消费。",
    "套现等非交易为目的资金会被冻结"
)

/**
 * Title followed by the riskTips lines, with gaps placed only between lines.
 */
@Composable
fun RechargeNotice() {
    Column {
        Text(
            "充值须知",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        )
        VSpacer(28.dp)
        // With the two tips this shows "1." and "2." lines separated by a single 22dp gap, because
        // no gap follows the last index.
        riskTips.forEachIndexed { index, tip ->
            Text(
                "${index + 1}.$tip",
                color = Color(0xFF8D9095),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp),
            )
            if (index != riskTips.lastIndex) VSpacer(22.dp)
        }
    }
}

/**
 * Casts the local context straight to ComponentActivity, so the screen must be hosted directly in
 * one; any other context type throws ClassCastException. viewModel(activity) scopes
 * WalletViewModel to that activity, so other screens that ask with the same owner share the same
 * instance.
 */
@Composable
fun RechargeScreen() {
    val context = LocalContext.current
    val activity = context as ComponentActivity
    val scope = rememberCoroutineScope()
    val model: WalletViewModel = viewModel(activity)
    model.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the chosen amount across configuration changes and process
    // recreation. The state object is kept apart from the delegated var below so that the holder
    // itself can be passed to the pay action.
    val selectedAmountState = rememberSaveable { mutableIntStateOf(10) }
    var selectedAmount by selectedAmountState
    // Keyed on Unit, so it runs once when the screen enters composition. A light status-bar
    // appearance gives dark icons, which suits the white bar. Nothing here restores the previous
    // setting when the screen leaves.
    LaunchedEffect(Unit) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = true
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        RechargeTopBar()
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF0F1F3))
        // Padding is applied after verticalScroll, so it sits inside the scrolling content and
        // scrolls with it rather than staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 18.dp)
        ) {
            Text(
                "充值金额",
                color = Color(0xFF8D9095),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
            )
            VSpacer(18.dp)
            AmountGrid(
                selected = selectedAmount,
                onSelect = { selectedAmount = it }
            )
            VSpacer(82.dp)
            // selectedAmount can only be the initial 10 or a value tapped in amountOptions, so
            // recharge never gets a free-typed amount. The payment sheet picks the method.
            ConfirmButton(onClick = {
                GlobalUiBus.showPopup({
                    // Read inside the popup content, so it resolves to the handle of the popup
                    // being shown. It may be null, which is why close uses a safe call.
                    val dialogHandle = LocalDialogHandle.current
                    // The remember keys are only the handle, model and activity. The amount goes
                    // in as selectedAmountState, the holder, rather than the Int it currently
                    // holds. A change of amount therefore does not rebuild this callback.
                    PaymentSheet(
                        onPay = remember(dialogHandle, model, activity) { PersonMenuAction(dialogHandle, model, activity, selectedAmountState, 1) },
                        onClose = { dialogHandle?.close() },
                    )
                }, DialogStyle.Bottom, true, true)
            })
            VSpacer(44.dp)
            RechargeNotice()
        }
    }
}

/**
 * windowInsetsPadding comes before height, so the 48dp applies to the area below the status bar
 * and the bar's full height is the inset plus 48dp. The back control has padding on both sides of
 * its click modifier. The outer 6dp only shifts it, while the inner 10dp by 8dp enlarges the tap
 * area around the icon.
 */
@Composable
fun RechargeTopBar() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.statusBars)
            .height(48.dp)
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 6.dp)
                .debouncedClickable { Navigator3.pop() }
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "back",
                tint = MaterialTheme.colorScheme.primary
            )
        }
        Text(
            "充值",
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
        // The end-aligned text opens RechargeRecordsKey through Navigator3. Its 16dp end padding
        // comes before the click modifier, so that margin is not part of the tap area.
        Text(
            "充值记录",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp)
                .debouncedClickable { Navigator3.navigate(RechargeRecordsKey) },
            color = Color(0xFF8D9095),
            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
        )
    }
}
