/*
 * Wraps ApiService calls as flows of NetworkResult. The game and category lists delegate to
 * top-level builders given Dispatchers.IO, while the unread count and mark-read calls use
 * flowApiEnvelopeCall. The order notice flow is built here from a call object.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.flowApiEnvelopeCall
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CategoryVo
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.OrderNoticeResp
import com.peldeto.stm.data.model.UnreadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 全局数据：游戏列表、商品分类、消息通知（未读数、订单提醒）
 */
class GlobalRepository(
    val service: ApiService,
    val globalState: GlobalStateManager
) {

    /** 游戏列表 */
    fun getJewelryGameList(): Flow<NetworkResult<List<JewelryGameVO>>> =
        jewelryGameListFlow(Dispatchers.IO, this)

    /** 某个游戏的一级商品分类 */
    fun getCategoryList(gameId: String): Flow<NetworkResult<List<CategoryVo>>> =
        categoryListFlow(Dispatchers.IO, gameId, this)

    /** 各类订单的未读消息数 */
    fun getAllUnviewedMessageNoticeCountOfSelf(): Flow<NetworkResult<UnreadInfo>> = flowApiEnvelopeCall {
        service.getAllUnviewedMessageNoticeCountOfSelf()
    }

    /** 把某类订单的消息标为已读 */
    fun viewedMessageNoticeOfSelf(sourceType: String): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        // The request body is a one-entry map keyed sourceType.
        service.viewedMessageNoticeOfSelf(mapOf("sourceType" to sourceType))
    }

    /** 订单提醒：第一条未读的非 CDKEY 订单消息及其订单 */
    fun getUnviewedMessageNotice(): Flow<NetworkResult<OrderNoticeResp>> = flow {
        // Nothing runs until collection, and flowOn moves the call to IO. A Success is re-emitted
        // as toResult of its data, and a Failure passes through unchanged.
        when (val result = GlobalRepositoryUnviewedMessageNoticeCall(this@GlobalRepository)()) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)
}
