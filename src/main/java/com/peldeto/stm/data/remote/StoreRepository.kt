/*
 * Exposes store, jewelry-listing and order operations as flows of NetworkResult built on
 * ApiService. The two plainest calls send a single-entry map through flowApiEnvelopeCall. The rest
 * delegate to helper flows, each handed Dispatchers.IO plus whatever it needs: the request params,
 * this repository, or an Activity. Each operation with an Activity parameter passes it down
 * unchanged. getStore(), getSellOrderList and onCreateSellOrder call same-named overloads that
 * take a dispatcher first, not themselves, so changing those overload signatures would make them
 * recurse or fail to compile.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.flowApiEnvelopeCall
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.data.model.ReqJewelryParams
import com.peldeto.stm.data.model.SellCreateOrderParams
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.SellerBuyOrderReq
import com.peldeto.stm.data.model.StoreInfoVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Both constructor properties are public, and several helpers below receive this repository itself
 * as an argument rather than the service alone.
 */
class StoreRepository(
    val service: ApiService,
    val globalState: GlobalStateManager
) {

    /** 卖家确认添加好友  */
    fun confirmAddFriendSeller(orderID: String): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        // The body key is "orderId" even though the parameter is spelled orderID; the map key is
        // what reaches the server.
        service.confirmAddFriendSeller(mapOf("orderId" to orderID))
    }
    /**
     * 接收交易请求
     */
    fun onCreateBuyOrder(
        context: Activity,
        params: SellerBuyOrderReq
    ): Flow<NetworkResult<String>> {
        // The payment runs only after onCreateBuyOrder returns, and it needs the Activity. Its
        // result status, not the server response, becomes the flow's value.
        return BuyOrderPayFlow(Dispatchers.IO, this, params, context).asFlow()
    }
    /**
     * 取消出售订单
     */
    fun cancelOfSell(orderId: String): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        // Same single-key body shape as confirmAddFriendSeller, so both send a one-entry map keyed
        // by "orderId".
        service.cancelOfSell(mapOf("orderId" to orderId))
    }

    /**
     * 确认直接获得
     */
    fun readyDeliverOfBuyer(orderID: String): Flow<NetworkResult<Any>> {
        // The helper is called inside the flow builder, so it only runs once the returned flow is
        // collected, with this repository passed for access to its service.
        return flow { readyDeliverOfBuyerFlow(Dispatchers.IO, orderID, this@StoreRepository) }
    }

    /**
     * 获取我上架的珠宝列表
     */
    fun getPageSellItemOfSelf(params: ReqJewelryParams): Flow<NetworkResult<*>> {
        // The helper is given this flow's collector, so whatever it emits becomes the output of
        // the returned flow.
        return flow { GetPageSellItemOfSelfFlow(this@StoreRepository, params, Dispatchers.IO).collectInto(this) }
    }

    /**
     * 获取店铺信息
     */
    fun getStore(): Flow<NetworkResult<StoreInfoVO>> = getStore(Dispatchers.IO)

    /**
     * 修改店铺名称
     */
    fun onModifyShopName(shopName: String): Flow<NetworkResult<Any?>> = modifyShopNameFlow(shopName, Dispatchers.IO)

    /**
     * 修改店铺状态
     */
    fun onModifyOnLine(onLine: Boolean): Flow<NetworkResult<Any>> = modifyOnLineFlow(Dispatchers.IO, onLine)

    /**
     * 获取我的卖家订单列表
     */
    fun getSellOrderList(page: Int, orderStatus: String?): Flow<NetworkResult<PageEnvelope<SellOrderInfoVO>>> =
        // A null orderStatus is passed through unchanged.
        getSellOrderList(Dispatchers.IO, orderStatus = orderStatus, page = page)

    /**
     * 卖家审核发货
     */
    fun submitDeliverAuditOfSeller(
        orderID: String,
        filePath: String
    ): Flow<NetworkResult<Any>> = submitDeliverAuditOfSellerFlow(Dispatchers.IO, orderID, filePath)

    /**
     * 上架珠宝
     */
    fun publishSellItemOfSelf(context: Activity, params: PushJewelryParams): Flow<NetworkResult<String?>> {
        // Unlike the multi-image variant below, this helper is not passed the repository, only the
        // dispatcher, params and Activity.
        return publishSellItemOfSelfFlow(Dispatchers.IO, params, context)
    }

    /**
     * 多张图上架珠宝
     */
    fun splitPublishSellItemOfSelf(
        context: Activity,
        params: PushJewelryParams
    ): Flow<NetworkResult<String>> {
        // Uses the same payment step as publishSellItemOfSelf, with the same params type.
        return splitPublishSellItemOfSelfFlow(Dispatchers.IO, this, params, context)
    }

    /**
     * 求购珠宝
     */
    fun publishBugItemOfSelf(
        context: Activity,
        params: BuyJewelryParams
    ): Flow<NetworkResult<String>> {
        // Returned directly as the flow, built from the dispatcher, this repository, the params
        // and the Activity.
        return PublishBugItemOfSelfFlow(Dispatchers.IO, this, params, context)
    }

    /**
     * 多张图求购珠宝
     */
    fun splitPublishBuyItemOfSelf(
        context: Activity,
        params: BuyJewelryParams
    ): Flow<NetworkResult<String>> {
        // Uses the same payment step as publishBugItemOfSelf.
        return flow { splitPublishBuyItemOfSelfFlow(Dispatchers.IO, this@StoreRepository, params, context) }
    }

    /**
     * 撤回发布珠宝信息
     */
    fun unpublishSellItemOfSelf(sellItemId: String): Flow<NetworkResult<Any>> {
        // Only the item id is needed; no Activity or repository is passed to this helper.
        return unpublishSellItemOfSelfFlow(Dispatchers.IO, sellItemId)
    }

    /**
     * 买家拍下出售珠宝
     */
    fun onCreateSellOrder(context: Activity, params: SellCreateOrderParams): Flow<NetworkResult<String>> =
        onCreateSellOrder(Dispatchers.IO, params, context)
}
