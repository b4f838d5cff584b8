package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.peldeto.stm.data.model.CDKeyProductItem

/**
 * The CD-key game card in a two-column grid. With isBuy (the search of the publish list) a tap
 * opens the publish page, as CDKeyListItem does; otherwise the card's own type decides.
 */
@Composable
fun CDKeyProductItemCard(item: CDKeyProductItem, isBuy: Boolean, modifier: Modifier) {
    CDKeyProductCard(item = if (isBuy) item.copy(type = "PUSH") else item, modifier = modifier)
}
