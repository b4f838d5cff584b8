/*
 * Holds app-wide state from GlobalViewModel: a loading flag, the unread notice counts and the
 * latest order notice.
 */
package com.peldeto.stm.viewmodel.global

import com.peldeto.stm.data.model.OrderNoticeResp
import com.peldeto.stm.data.model.UnreadInfo

data class GlobalUiState(
    val isLoading: Boolean = false,

    // 各类订单的未读消息数
    val unreadData: UnreadInfo = UnreadInfo(),

    // 最近一条订单变动提醒（MainScreen 弹出）
    val orderNotice: OrderNoticeResp? = null
)
