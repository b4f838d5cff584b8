package com.peldeto.stm.ui.page.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.peldeto.stm.data.model.JewelryInfoVO

/**
 * One cell of the market grid; it is the home grid's ProductItem at full cell width.
 */
@Composable
fun JewelryItemCard(item: JewelryInfoVO) {
    ProductItem(item, Modifier.fillMaxWidth())
}
