package com.peldeto.stm.ui.page.home

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.mutableStateOf
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.ui.page.buy.BuyItemCard
import com.peldeto.stm.ui.page.common.DialogLauncher
import com.peldeto.stm.ui.page.store.SellItemCard
import com.peldeto.stm.viewmodel.buy.BuyUiState
import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState
import com.peldeto.stm.viewmodel.home.HomeUiState
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import routes.JewelryBuyDetailsRoute
import routes.SearchRoute

/**
 * Search results by the route's keyword: CD-keys for KEY and KEY_PUSH, the own sell listings for
 * SELL, buy demands for BUYING, and items for anything else.
 */
fun LazyListScope.searchResultItems(
    key: SearchRoute,
    storeUiState: StoreUiState,
    buyUiState: BuyUiState,
    cdKeyUiState: CDKeyUiState,
    homeUiState: HomeUiState,
) {
    when (key.arg) {
        "KEY", "KEY_PUSH" -> item { productGrid(cdKeyUiState.cdKeySearchProduct, key.arg == "KEY_PUSH") }
        "SELL" -> items(storeUiState.sellProduct.size) { SellItemCard(storeUiState.sellProduct[it]) }
        "BUYING" -> items(buyUiState.buyingData.size) { BuyItemCard(buyUiState.buyingData[it], true) }
        else -> item { ProductList(homeUiState.searchResultResult, key.arg == "PUSH" || key.arg == "BUY", key.arg) }
    }
}

/**
 * The listing detail's bottom button, run as DialogLauncher kind 1: off-shelf (after a confirm) for
 * the user's own listing, otherwise the buy or supply form for the route's item.
 */
fun StoreViewModel.handleItemAction(typeAction: String?, routeItem: SellItemInfoVO, item: SellItemInfoVO) {
    DialogLauncher(typeAction, JewelryBuyDetailsRoute(routeItem), this, mutableStateOf(item), 1).invoke()
}

/**
 * Places the order of the buy form. Buying a listing places a sell order and then shows the SELL
 * payment result; supplying a buy demand places a buy order and shows the BUY result. The method is
 * chosen by its label on the form.
 */
fun StoreViewModel.submitOrder(
    activity: ComponentActivity,
    sellItem: SellItemInfoVO,
    totalAmount: String?,
    tradeInfo: String,
    paymentMethod: String,
    uiState: StoreUiState,
) {
    if (totalAmount.isNullOrEmpty() || tradeInfo.isEmpty()) {
        GlobalUiBus.showToast("请输入Steam账号", false)
        return
    }
    val payMethod = when (paymentMethod) {
        "微信" -> "WECHAT_PAY"
        "支付宝" -> "ALIPAY"
        else -> "WALLET"
    }
    if (sellItem.typeAction == "BUY") {
        onCreateSellOrder(activity, sellItem.sellItemId ?: "", tradeInfo, payMethod, HomeNavAction(14))
    } else {
        onCreateBuyOrder(activity, sellItem.sellItemId ?: "", tradeInfo, payMethod, HomeNavAction(15))
    }
}
