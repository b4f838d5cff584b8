package com.peldeto.stm.viewmodel.order

import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.WalletInfo

/**
 * 订单页面UI状态
 */
data class OrderUiState(
    val isLoading: Boolean,
    val isMore: Boolean,
    val isEnd: Boolean,
    val page: Int,
    val buyOrderData: List<SellOrderInfoVO>,
    val walletInfo: WalletInfo
)
