package com.peldeto.stm.ui.page.key

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.CDKeyProductItem
import routes.CDKeyItemHolder
import routes.CDKeyProductHolder

/**
 * One CD-key product in a two-column grid. On the buy side a tap opens the buy preview, otherwise
 * the product's sell list.
 */
@Composable
fun CDKeyProductItemCard(item: CDKeyProductItem, isBuy: Boolean, modifier: Modifier) {
    Card(
        modifier = modifier.debouncedClickable {
            Navigator3.navigate(if (isBuy) CDKeyProductHolder(item) else CDKeyItemHolder(item))
        },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        AppAsyncImageWithState(
            item.gamePicUrls?.firstOrNull(),
            item.gameName,
            Modifier
                .fillMaxWidth()
                .height(96.dp),
            mode = AppImageScaleMode.Crop
        )
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
            Text(
                text = item.gameName.orEmpty(),
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
            Text(
                text = "¥${item.suggestionSellPrice ?: "0.00"}",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFFFF354F),
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.W800)
            )
        }
    }
}
