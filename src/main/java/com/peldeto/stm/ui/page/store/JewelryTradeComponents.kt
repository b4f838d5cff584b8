package com.peldeto.stm.ui.page.store

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.galnolio.core.model.UserInfo

/**
 * A label on the left and its value on the right, as the buy form shows total and deposit.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color(0xFF8D9095),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
        )
    }
}

/**
 * The item description, which the backend sends as HTML, shown in a web view.
 */
@Composable
fun ItemDetailContent(detail: String, modifier: Modifier) {
    AndroidView(
        factory = { context -> WebView(context) },
        modifier = modifier.fillMaxWidth(),
        update = { webView -> webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null) }
    )
}

/**
 * The Steam trade information the order is placed with; the signed-in user's Steam account is
 * shown as the hint.
 */
@Composable
fun TradeInfoInput(value: String, userInfo: UserInfo?, onValueChange: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        Text(
            text = "Steam账号",
            color = Color(0xFF8D9095),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
        )
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(Color(0xFFF6F7F9), RoundedCornerShape(6.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            singleLine = true,
            textStyle = TextStyle(color = Color(0xFF060606), fontSize = 14.sp),
            decorationBox = { innerTextField ->
                Box {
                    if (value.isEmpty()) {
                        Text(
                            text = userInfo?.steamAccount ?: "请输入Steam账号",
                            color = Color(0xFFC0C1C2),
                            fontSize = 14.sp
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
}
