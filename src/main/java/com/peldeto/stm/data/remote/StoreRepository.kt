package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.core.base.flowApiEnvelopeCall
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.data.model.ReqJewelryParams
import com.peldeto.stm.data.model.SellCreateOrderParams
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.SellerBuyOrderReq
import com.peldeto.stm.data.model.StoreInfoVO
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class StoreRepository(
    private val service: ApiService,
    private val globalState: GlobalStateManager
) {

    /** 卖家确认添加好友  */
    fun confirmAddFriendSeller(orderID: String): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        // The map key "orderId" is the request field name.
        service.confirmAddFriendSeller(mapOf("orderId" to orderID))
    }
    /**
     * 接收交易请求
     */
    fun onCreateBuyOrder(
        context: Activity,
        params: SellerBuyOrderReq
    ): Flow<NetworkResult<String>> {
        return flowApiEnvelopeCall {
            val response = service.onCreateBuyOrder(params)
            // quikPay runs only after onCreateBuyOrder returns, and it needs the Activity. Its
            // returned tradeNo, not the server response, becomes the flow's value.
            val tradeNo = globalState.quikPay(context, response.data.orderInfo)
            tradeNo
        }
    }
    /**
     * 取消出售订单
     */
    fun cancelOfSell(orderId: String): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        service.cancelOfSell(mapOf("orderId" to orderId))
    }

    /**
     * 确认直接获得
     */
    fun readyDeliverOfBuyer(orderID: String): Flow<NetworkResult<Any>> {
        return flowApiEnvelopeCall {
            service.readyDeliverOfBuyer(mapOf("orderId" to orderID))
        }
    }

    /**
     * 获取我上架的珠宝列表
     */
    fun getPageSellItemOfSelf(params: ReqJewelryParams): Flow<NetworkResult<PageEnvelope<SellItemInfoVO>>> {
        return flowApiEnvelopeCall {
            service.getPageSellItemOfSelf(params)
        }
    }

    /**
     * 获取店铺信息
     */
    fun getStore(): Flow<NetworkResult<StoreInfoVO>> = flowApiEnvelopeCall {
        service.getStore()
    }

    /**
     * 修改店铺名称
     */
    fun onModifyShopName(shopName: String): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        service.onModifyShopName(shopName = shopName)
    }

    /**
     * 修改店铺状态
     */
    fun onModifyOnLine(onLine: Boolean): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        // The flag is sent as the string "true" or "false".
        service.onModifyOnLine(onLine.toString())
    }

    /**
     * 获取我的卖家订单列表
     */
    fun getSellOrderList(page: Int, orderStatus: String?): Flow<NetworkResult<PageEnvelope<SellOrderInfoVO>>> =
        flowApiEnvelopeCall {
            // A null orderStatus is passed through unchanged to the service.
            service.getSellOrderList(page, orderStatus = orderStatus)
        }

    /**
     * 卖家审核发货
     */
    fun submitDeliverAuditOfSeller(
        orderID: String,
        filePath: String
    ): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        // Builds a multipart form with the order id and one file part. The part is always named
        // "file.jpg" and typed image/jpeg, whatever the file at filePath holds. The file is read
        // only when OkHttp writes the request, so a missing or unreadable path fails at send time,
        // inside this flow.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("orderId", orderID)
        builder.addFormDataPart(
            "file",
            "file.jpg",
            File(filePath).asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        // The built parts are passed as a list rather than as one body, so the service receives
        // each form field as its own part.
        service.submitDeliverAuditOfSeller(builder.build().parts)
    }

    /**
     * 上架珠宝
     */
    fun publishSellItemOfSelf(context: Activity, params: PushJewelryParams): Flow<NetworkResult<String>> {
        return flowApiEnvelopeCall {
            val response = service.publishSellItemOfSelf(params)
            globalState.quikPay(context, response.data.orderInfo)
        }
    }

    /**
     * 多张图上架珠宝
     */
    fun splitPublishSellItemOfSelf(
        context: Activity,
        params: PushJewelryParams
    ): Flow<NetworkResult<String>> {
        return flowApiEnvelopeCall {
            // Uses the same endpoint and the same quikPay step as publishSellItemOfSelf, with the
            // same params type.
            val result = service.publishSellItemOfSelf(params)
            globalState.quikPay(context, result.data.orderInfo)
        }
    }

    /**
     * 求购珠宝
     */
    fun publishBugItemOfSelf(
        context: Activity,
        params: BuyJewelryParams
    ): Flow<NetworkResult<String>> {
        return flowApiEnvelopeCall {
            val response = service.publishBugItemOfSelf(params)
            globalState.quikPay(context, response.data.orderInfo)
        }
    }

    /**
     * 多张图求购珠宝
     */
    fun splitPublishBuyItemOfSelf(
        context: Activity,
        params: BuyJewelryParams
    ): Flow<NetworkResult<String>> {
        return flowApiEnvelopeCall {
            // Uses the same endpoint and the same quikPay step as publishBugItemOfSelf.
            val result = service.publishBugItemOfSelf(params)
            globalState.quikPay(context, result.data.orderInfo)
        }
    }

    /**
     * 撤回发布珠宝信息
     */
    fun unpublishSellItemOfSelf(sellItemId: String): Flow<NetworkResult<Any>> {
        return flowApiEnvelopeCall {
            service.unpublishSellItemOfSelf(mapOf("sellItemId" to sellItemId))
        }
    }
}
