/*
 * Shows the outcome of a payment and, below it, a short list of items currently on sale. The
 * success flag comes from the route parameters and picks the icon, the title and the button label.
 * The item list is read from the activity-scoped HomeViewModel's state, so it reflects whatever
 * that shared view model holds. A one-time effect hands the view model, the local data state and
 * the state holder to PaymentResultsAction when the screen enters composition. Both the back arrow
 * and the main button pop the navigation stack.
 */
package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.viewmodel.home.HomeViewModel
import routes.JewelryDetailRoute
import routes.PaymentResultRoute

/**
 * 支付结果页：按 params.result 显示成功或失败，完成后返回上一页；下方列出最新在售饰品
 */
@Composable
fun PaymentResultsScreen(key: PaymentResultRoute) {
    val isSuccess = key.params.result
    // Scoped to the activity rather than the destination, so this screen shares one HomeViewModel
    // with every other screen that does the same. The cast throws ClassCastException if the
    // composition's context is not a ComponentActivity.
    val viewModel: HomeViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    // Collection pauses while the lifecycle is below STARTED, and reading uiState.value below
    // makes the body recompose whenever payNewSellData changes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val localDataState = LocalDataState.current
    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition. It receives the State holder, so later reads see fresh values.
    LaunchedEffect(Unit) {
        PaymentResultsAction(viewModel, localDataState, uiState)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ActionBar(
            title = "支付结果",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        VSpacer(64.dp)
        if (isSuccess) {
            Image(
                painter = painterResource(R.mipmap.ic_stat_success),
                contentDescription = "pay-success",
                modifier = Modifier.size(64.dp),
            )
        } else {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "pay-fail",
                modifier = Modifier.size(64.dp),
                tint = Color(0xFFE5484D),
            )
        }
        VSpacer(16.dp)
        Text(
            text = if (isSuccess) "支付成功" else "支付失败",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
        )
        VSpacer(48.dp)
        Button(
            onClick = { Navigator3.pop() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(48.dp),
            shape = RoundedCornerShape(4.dp),
        ) {
            Text(text = if (isSuccess) "完成" else "返回")
        }
        VSpacer(32.dp)
        // The heading appears only when there is at least one item. With an empty list the loop
        // below draws nothing either.
        if (uiState.value.payNewSellData.isNotEmpty()) {
            Text(
                text = "最新在售",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
        }
        // Rows are emitted directly in the Column rather than in a lazy list, so every item is
        // composed at once. The click modifier comes before the padding, so the padded area is
        // also tappable, and debouncing drops rapid repeat taps.
        uiState.value.payNewSellData.forEach { jewelry ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable { Navigator3.navigate(JewelryDetailRoute(jewelry)) }
                    .padding(horizontal = 24.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // A null item name renders as an empty string.
                Text(text = jewelry.itemName ?: "", color = MaterialTheme.colorScheme.primary)
                // A null price shows "¥--". Otherwise the price value is appended as text, so 12.5
                // becomes "¥12.5".
                Text(text = "¥" + (jewelry.minSellUnitPrice ?: "--"), color = Color(0xFF8D9095))
            }
        }
    }
}
