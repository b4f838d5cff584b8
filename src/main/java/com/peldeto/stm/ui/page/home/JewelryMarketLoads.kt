package com.peldeto.stm.ui.page.home

import androidx.lifecycle.viewModelScope
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.viewmodel.home.HomeViewModel
import com.peldeto.stm.viewmodel.home.getJewelryDetails
import com.peldeto.stm.viewmodel.home.getJewelrySellList
import kotlinx.coroutines.launch
import routes.ScreenKey

/** Loads the details of the route's item (on every resume of its market screen). */
fun HomeViewModel.loadJewelryDetail(key: ScreenKey) {
    viewModelScope.launch { getJewelryDetails(key.jewelry) }
}

/** Loads the sell and buy lists of the item, by the loaded details or else the route's item. */
fun HomeViewModel.loadJewelrySellData(key: ScreenKey, jewelryInfo: JewelryInfoVO?) {
    viewModelScope.launch { getJewelrySellList(jewelryInfo?.itemId ?: key.jewelry.itemId ?: "") }
}
