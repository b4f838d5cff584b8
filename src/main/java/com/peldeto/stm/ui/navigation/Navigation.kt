/*
 * Thin wrappers over Navigator3 that pop the back stack or push the search or sell-detail route. A
 * null type becomes an empty string, and a null item navigates nowhere.
 */
package com.peldeto.stm.ui.navigation

import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.SellItemInfoVO
import routes.JewelryBuyDetailsRoute
import routes.SearchRoute

/** 返回上一页 */
fun navigateBack() {
    Navigator3.pop()
}

/** 打开搜索页，type 为搜索类型 */
fun navigateToSearch(type: String?) {
    Navigator3.navigate(SearchRoute(type ?: ""))
}

/** 打开出售条目详情页 */
fun navigateToSellItemDetail(item: SellItemInfoVO?) {
    if (item != null) Navigator3.navigate(JewelryBuyDetailsRoute(item))
}
