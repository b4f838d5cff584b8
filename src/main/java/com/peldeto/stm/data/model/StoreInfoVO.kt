package com.peldeto.stm.data.model

/**
 * 我的店铺信息
 */
data class StoreInfoVO(
    var shopId: String? = null, // 店铺ID
    var shopName: String? = null, // 店铺名称
    var online: Boolean? = null // 是否上线
)
