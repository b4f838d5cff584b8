package com.peldeto.stm.viewmodel.cdkey

import com.galnolio.core.model.UserInfo
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CDKeySellItem
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.WalletInfo

// CD密钥界面UI状态数据类
data class CDKeyUiState(
    val isLoading: Boolean,
    val isMore: Boolean,
    val isEnd: Boolean,
    val page: Int,
    val userInfo: UserInfo?,
    val buyLink: String,
    val sellLink: String,
    val cdKeyProducts: List<CDKeyProductItem>,
    val cdKeySellList: List<CDKeySellItem>,
    val cdKeySearchProduct: List<CDKeyProductItem>,
    val cdKeySellProduct: List<CdKeyOrderInfoVO>,
    val cdKeyDetails: CDKeyProductItem?,
    val cdKeySellOrderData: List<CdKeyOrderInfoVO>,
    val cdKeyBuyOrderData: List<CdKeyOrderInfoVO>,
    val rate: Double,
    val walletInfo: WalletInfo
)
