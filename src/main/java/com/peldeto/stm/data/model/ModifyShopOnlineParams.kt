package com.peldeto.stm.data.model

/**
 * 修改店铺上线状态参数
 */
data class ModifyShopOnlineParams(
    var online: Boolean? = false // 是否上线
)
