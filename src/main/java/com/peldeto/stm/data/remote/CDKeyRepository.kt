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
import kotlinx.coroutines.flow.Flow

/**
 * CDKey 相关数据源访问类
 */
class CDKeyRepository(
    private val service: ApiService,
    private val globalState: GlobalStateManager
) {

    /**
     * 获取CDKey详情
     */
    fun getCDKeyDetails(params: String): Flow<NetworkResult<CDKeyProductItem>> = flowApiEnvelopeCall {
        // The id is sent under the key "cdkeyId".
        service.getCDKeyDetails(mapOf("cdkeyId" to params))
    }

    /**
     * 鉴权后通过，给指定cdkey出价，并购买
     */
    fun placeSellCdkeyOrderOfBuyer(
        activity: Activity,
        params: BuyCDKeyParams
    ): Flow<NetworkResult<String>> = flowApiEnvelopeCall {
        // The device id and pay password come from the fingerprint dialog, so the order request is
        // sent only after that dialog returns.
        val fingerPayInfo = startFingerPrintInputDialog(activity)
        service.placeSellCdkeyOrderOfBuyer(
            imeiId = fingerPayInfo.imeiId, payPwd = fingerPayInfo.payPwd, params = params
        )
    }

    /**
     * 鉴权后通过，买家购买的cdkey订单列表
     */
    fun getPageSellCdkeyOrderOfBuyer(params: SellCDKeyOrderParams): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> =
        flowApiEnvelopeCall {
            service.getPageSellCdkeyOrderOfBuyer(params)
        }

    /**
     * 鉴权后通过，卖家订单列表
     */
    fun getPageSellCdkeyOrderOfSeller(params: SellCDKeyOrderParams): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> =
        flowApiEnvelopeCall {
            service.getPageSellCdkeyOrderOfSeller(params)
        }

    /**
     * 鉴权后通过，卖家上架记录 分页
     */
    fun getPageSellCDKeySelf(
        page: Int,
        gameNameSearch: String? = null
    ): Flow<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>> = flowApiEnvelopeCall {
        // SearchRequest takes the search text first and the page second; a null game name is
        // passed on unchanged.
        service.getPageSellCDKeySelf(SearchRequest(gameNameSearch, page))
    }

    /**
     * 鉴权后通过，搜索关键字查询cdkey列表
     */
    fun searchCDKey(params: String): Flow<NetworkResult<List<CDKeyProductItem>>> = flowApiEnvelopeCall {
        // Only the search text is set, so the page number keeps its default.
        service.searchCDKey(SearchRequest(search = params))
    }

    /**
     * 鉴权后通过，查询cdkey列表  key  gameCode
     */
    fun getPageCDKey(params: Int): Flow<NetworkResult<PageEnvelope<CDKeyProductItem>>> = flowApiEnvelopeCall {
        // Only the page number is set here; the other SearchRequest fields keep their defaults.
        service.getPageCDKey(SearchRequest(pageNum = params))
    }

    /**
     * 鉴权后通过，cdkey交易上架
     */
    fun pushSellCDKey(context: Activity, params: PushSellParams): Flow<NetworkResult<String>> = flowApiEnvelopeCall {
        // Listing a key for sale needs the same dialog credentials as buying, and the request
        // waits for them.
        val fingerPayInfo = startFingerPrintInputDialog(context)
        service.pushSellCDKey(fingerPayInfo.imeiId, fingerPayInfo.payPwd, params)
    }

    /**
     * 获取市场 CDKEY 列表
     */
    fun getListSellCDKey(params: String): Flow<NetworkResult<List<CDKeySellItem>>> = flowApiEnvelopeCall {
        // Uses the same "cdkeyId" key as the detail query.
        service.getListSellCDKey(mapOf("cdkeyId" to params))
    }

    /**
     * 鉴权后通过，商品下架
     */
    fun unpublishSellItemOfSelf(params: String): Flow<NetworkResult<Any>> = flowApiEnvelopeCall {
        service.unpublishSellItemOfSelf(params)
    }

}
