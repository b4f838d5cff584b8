/*
 * Exposes CDKey detail, search, listing, order, sell-listing and unpublish requests as Flows of
 * NetworkResult, each running on Dispatchers.IO. Every method only forwards its arguments: detail
 * lookups go through flowApiEnvelopeCall, and the rest go to helper functions or flows that
 * receive the repository itself, so they can reach service and globalState. None of the flow
 * builder bodies run until the returned Flow is collected.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.flowApiEnvelopeCall
import com.peldeto.stm.data.model.BuyCDKeyParams
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CDKeySellItem
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.PushSellParams
import com.peldeto.stm.data.model.SellCDKeyOrderParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * CDKey 相关数据源访问类
 */
class CDKeyRepository(
    val service: ApiService,
    val globalState: GlobalStateManager
) {

    /**
     * 获取CDKey详情
     */
    fun getCDKeyDetails(params: String): Flow<NetworkResult<CDKeyProductItem>> = flowApiEnvelopeCall {
        // The single String argument becomes a one-entry map under the key cdkeyId, so an id of
        // "abc" is sent as {cdkeyId=abc}.
        service.getCDKeyDetails(mapOf("cdkeyId" to params))
    }

    /**
     * 鉴权后通过，给指定cdkey出价，并购买
     */
    fun placeSellCdkeyOrderOfBuyer(
        activity: Activity,
        params: BuyCDKeyParams
    ): Flow<NetworkResult<String>> = flow {
        // Inside the flow builder a plain this is the collector, so the qualified
        // this@CDKeyRepository is what hands the repository to the helper. The Activity is passed
        // along with the params.
        emitPlaceSellCdkeyOrderOfBuyer(Dispatchers.IO, this@CDKeyRepository, params, activity)
    }

    /**
     * 鉴权后通过，买家购买的cdkey订单列表
     */
    fun getPageSellCdkeyOrderOfBuyer(params: SellCDKeyOrderParams): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> =
        getPageSellCdkeyOrderOfBuyerFlow(Dispatchers.IO, params)

    /**
     * 鉴权后通过，卖家订单列表
     */
    fun getPageSellCdkeyOrderOfSeller(params: SellCDKeyOrderParams): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> =
        flow { emitPageSellCdkeyOrderOfSeller(Dispatchers.IO, this@CDKeyRepository, params) }

    /**
     * 鉴权后通过，卖家上架记录 分页
     */
    fun getPageSellCDKeySelf(
        page: Int,
        gameNameSearch: String? = null
    ): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> =
        getPageSellCDKeySelfFlow(Dispatchers.IO, gameNameSearch.orEmpty(), page)

    /**
     * 鉴权后通过，搜索关键字查询cdkey列表
     */
    fun searchCDKey(params: String): Flow<NetworkResult<List<CDKeyProductItem>>> =
        searchCDKeyFlow(Dispatchers.IO, params, this)

    /**
     * 鉴权后通过，查询cdkey列表  key  gameCode
     */
    fun getPageCDKey(params: Int): Flow<NetworkResult<PageEnvelope<CDKeyProductItem>>> = flow {
        // The page number is forwarded unchanged, and this builder body runs again on every
        // collection of the returned Flow.
        emitPageCDKey(Dispatchers.IO, params, this@CDKeyRepository)
    }

    /**
     * 鉴权后通过，cdkey交易上架
     */
    fun pushSellCDKey(context: Activity, params: PushSellParams): Flow<NetworkResult<String>> = flow {
        // Here the repository goes into the constructor, while the plain this passed to emitTo is
        // the collector of this flow.
        PushSellCDKeyFlow(Dispatchers.IO, this@CDKeyRepository, params, context).emitTo(this)
    }

    /**
     * 获取市场 CDKEY 列表
     */
    fun getListSellCDKey(params: String): Flow<NetworkResult<List<CDKeySellItem>>> = flow {
        // The String argument is forwarded as is, together with the repository so the helper can
        // issue the request.
        emitListSellCDKey(Dispatchers.IO, params, this@CDKeyRepository)
    }

    /**
     * 鉴权后通过，商品下架
     */
    fun unpublishSellItemOfSelf(params: String): Flow<NetworkResult<Any>> =
        unpublishSellItemFlow(Dispatchers.IO, params, this)

}
