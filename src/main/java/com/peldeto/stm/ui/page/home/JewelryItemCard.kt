package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.JewelryInfoVO
import routes.ScreenKey

/**
 * One cell of the market grids: picture, name, lowest price and count on sale. A tap opens the
 * item's own market (sell and buy lists).
 */
@Composable
fun JewelryItemCard(item: JewelryInfoVO) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable { Navigator3.navigate(ScreenKey(item)) },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.item_pic),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            AppAsyncImageWithState(
                item.itemPicUrl,
                item.itemName,
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                mode = AppImageScaleMode.FillHeight
            )
        }
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
            Text(
                text = item.itemName.orEmpty(),
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.W500)) {
                            append("¥")
                        }
                        withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.W800)) {
                            append(item.minSellUnitPrice ?: item.suggestionSellPrice ?: "0.00")
                        }
                    },
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFFF354F)
                )
                Text(
                    text = "在售${item.sellItemCount ?: "0"}件",
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
            }
        }
    }
}
