/*
 * Holds one immutable snapshot of the buy screen: loading and paging flags, the buy list and
 * selected entry, order lists for both sides, wallet data and unread data.
 */
package com.peldeto.stm.viewmodel.buy

import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.UnreadInfo
import com.peldeto.stm.data.model.WalletInfo

data class BuyUiState(
    val isLoading: Boolean,
    val isMore: Boolean,
    val isEnd: Boolean,
    val page: Int,
    val buyingData: List<BuyingInfoVO>,
    val buyingDetails: BuyingInfoVO?,
    val buyingOrderData: List<SellOrderInfoVO>,
    val sellerOrderData: List<SellOrderInfoVO>,
    val walletInfo: WalletInfo,
    val unreadData: UnreadInfo,
)
