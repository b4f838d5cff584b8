package com.peldeto.stm.viewmodel.person

import com.galnolio.core.model.UserInfo
import com.peldeto.stm.data.model.BannerInfoVO
import com.peldeto.stm.data.model.WalletInfo

/**
 * 个人页面UI状态
 */
data class PersonUiState(
    val isLoading: Boolean,
    val userInfo: UserInfo?,
    val customerLink: String,
    val privacyLink: String,
    val serviceLink: String,
    val walletInfo: WalletInfo,
    val bannerList: List<BannerInfoVO>?
)
