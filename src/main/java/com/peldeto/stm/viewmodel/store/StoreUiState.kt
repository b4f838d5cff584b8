/*
 * Immutable snapshot of the store screen: loading and paging flags, store, user, wallet and unread
 * data, sold items, orders, links and policy texts.
 */
package com.peldeto.stm.viewmodel.store

import com.galnolio.core.model.UserInfo
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.StoreInfoVO
import com.peldeto.stm.data.model.UnreadInfo
import com.peldeto.stm.data.model.WalletInfo

/**
 * Only the last three fields have defaults (empty policy texts, deposit proportion 0.1), so
 * callers may omit them; every other field must be given.
 */
data class StoreUiState(
    val isLoading: Boolean,
    val isMore: Boolean,
    val isEnd: Boolean,
    val storeInfo: StoreInfoVO?,
    val userInfo: UserInfo?,
    val buyLink: String,
    val sellLink: String,
    val sellProduct: List<SellItemInfoVO>,
    val sellOrderData: List<SellOrderInfoVO>,
    val page: Int,
    val rate : Double,
    val walletInfo: WalletInfo,
    val unreadData: UnreadInfo,
    // 求购/出售须知与保证金比例，取自全局配置
    val buyPolicyContent: String = "",
    val sellPolicyContent: String = "",
    val payDepositProportion: Double = 0.1
)
