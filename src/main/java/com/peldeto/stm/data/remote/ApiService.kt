/*
 * Declares the app's remote HTTP contract as a Retrofit interface. Each method maps one server
 * path under /app/v1 to a suspend call, and every method is a POST, including reads and calls that
 * take no body. Each result arrives wrapped in ApiEnvelope, with paged listings nested in
 * PageEnvelope, so unwrapping and status checks are left to the caller. Requests are either typed
 * parameter objects from the data model package or string maps whose keys the caller chooses.
 * Order flows span several calls (place, confirm friend, deliver, receive, cancel), repeated once
 * under the sellOrder paths and once under the buyOrder paths.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.AppConfigVO
import com.peldeto.stm.data.model.BannerInfoVO
import com.peldeto.stm.data.model.BuyCDKeyParams
import com.peldeto.stm.data.model.BuyItemInfoVO
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.BuyOrderInfoVO
import com.peldeto.stm.data.model.BuyOrderQueryParams
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.BuyingOrderQueryParams
import com.peldeto.stm.data.model.CDKeyDataParams
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CDKeySellItem
import com.peldeto.stm.data.model.CategoryVo
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.EmailCodeResult
import com.peldeto.stm.data.model.FeedbackUpParams
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.JewelryQueryParams
import com.peldeto.stm.data.model.ModifyShopOnlineParams
import com.peldeto.stm.data.model.OrderNotice
import com.peldeto.stm.data.model.PolicyInfoVo
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.data.model.PushJewelryResp
import com.peldeto.stm.data.model.PushSellParams
import com.peldeto.stm.data.model.RechargeParams
import com.peldeto.stm.data.model.RechargeResp
import com.peldeto.stm.data.model.ReqJewelryParams
import com.peldeto.stm.data.model.SeekJewelryParams
import com.peldeto.stm.data.model.SellCDKeyOrderParams
import com.peldeto.stm.data.model.SellCDKeyQueryParams
import com.peldeto.stm.data.model.SellCreateOrderParams
import com.peldeto.stm.data.model.SellCreateOrderResp
import com.peldeto.stm.data.model.SellDeliverAuditParams
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.SellerBuyOrderReq
import com.peldeto.stm.data.model.StoreInfoVO
import com.peldeto.stm.data.model.StoreOrderQueryParams
import com.peldeto.stm.data.model.UnreadInfo
import com.peldeto.stm.data.model.UpdateInfoParams
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.model.WalletRecordItem
import com.peldeto.stm.data.model.WalletTradeQueryParams

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path begins with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path segment configured there. Because these are suspend functions returning the body
 * type, a non-2xx response makes the call throw instead of returning an envelope.
 */
interface ApiService {

    // ===================== 用户相关接口 =====================

    @POST("/app/v1/user/account/authorization/codeLoginByPhone")
    suspend fun onUserLogin(@Body request: Map<String, String>): ApiEnvelope<UserInfo>

    /**
     * Requests an SMS code on the login authorization path used by onUserLogin above; its result
     * is decoded as EmailCodeResult.
     */
    @POST("/app/v1/user/account/authorization/sendSmsCodeForLogin")
    suspend fun getActivateCode(@Body request: Map<String, String>): ApiEnvelope<EmailCodeResult>

    @POST("/app/v1/user/info/getUserInfo")
    suspend fun getUserInfo(): ApiEnvelope<UserInfo>

    /**
     * Returns UserInfo, so the caller gets the profile state in the same round trip without
     * calling getUserInfo again.
     */
    @POST("/app/v1/user/info/modifyUserInfo")
    suspend fun updateUserInfo(@Body request: UpdateInfoParams): ApiEnvelope<UserInfo>

    /**
     * Posts to the WeChat code-login path and returns a full UserInfo, the same result type as
     * onUserLogin.
     */
    @POST("/app/v1/user/account/authorization/wxLoginByCode")
    suspend fun bindWechat(@Body request: Map<String, String>): ApiEnvelope<UserInfo>

    /**
     * An ApiEnvelope<Any> result carries no typed payload, so callers get nothing usable beyond
     * the envelope itself; the same holds for every Any-typed call below.
     */
    @POST("/app/v1/user/info/realNameAuthenticationOfSelf")
    suspend fun realNameAuthenticationOfSelf(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Changes the caller's own withdrawal details; the withdrawal itself goes through
     * launchCNYWalletWithdrawOfSelf on the wallet trade path.
     */
    @POST("/app/v1/user/info/modifyUserWithdrawInfoOfSelf")
    suspend fun modifyUserWithdrawInfoOfSelf(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Deletes the caller's own user record and sends no request body.
     */
    @POST("/app/v1/user/info/deleteUserInfoOfSelf")
    suspend fun deleteUserInfoOfSelf(): ApiEnvelope<Any>

    // ===================== 目标物品相关接口 =====================

    @POST("/app/v1/targetItem/getPageTargetItemWithStats")
    suspend fun getJewelryList(@Body request: JewelryQueryParams): ApiEnvelope<PageEnvelope<JewelryInfoVO>>

    /**
     * Reads one target item as JewelryInfoVO, the same type as each entry in the getJewelryList
     * page.
     */
    @POST("/app/v1/targetItem/getTargetItem")
    suspend fun getJewelryDetails(@Body request: Map<String, String>): ApiEnvelope<JewelryInfoVO>

    /**
     * Categories come back as a plain List with no paging.
     */
    @POST("/app/v1/targetItem/category/getListTargetItemCategory")
    suspend fun getCategory(@Body request: Map<String, String>): ApiEnvelope<List<CategoryVo>>

    // ===================== 买入物品相关接口 =====================

    @POST("/app/v1/buyItem/getListBuyItem")
    suspend fun getJewelryBuyList(@Body request: ReqJewelryParams): ApiEnvelope<List<BuyItemInfoVO>>

    // ===================== 出售物品相关接口 =====================

    @POST("/app/v1/sellItem/getListSellItem")
    suspend fun getJewelrySellList(@Body request: ReqJewelryParams): ApiEnvelope<List<SellItemInfoVO>>

    /**
     * Single-item read that matches the sell list above; both decode SellItemInfoVO.
     */
    @POST("/app/v1/sellItem/getSellItem")
    suspend fun getJewelrySellDetails(@Body request: Map<String, String>): ApiEnvelope<SellItemInfoVO>

    // ===================== 买入订单相关接口 =====================

    @POST("/app/v1/sellOrder/getPageSellOrderOfBuyer")
    suspend fun getBuyOrderList(@Body request: BuyOrderQueryParams): ApiEnvelope<PageEnvelope<SellOrderInfoVO>>

    /**
     * A buyer places an order against a sell item. The response is SellCreateOrderResp rather than
     * SellOrderInfoVO, so the full order comes from getSellOrderOfBuyer.
     */
    @POST("/app/v1/sellOrder/placeSellOrderOfBuyer")
    suspend fun onCreateSellOrder(@Body request: SellCreateOrderParams): ApiEnvelope<SellCreateOrderResp>

    /**
     * Seller-side friend confirmation on a sell order; confirmAddFriendBuyer is the buyer-side
     * call on the same sellOrder prefix.
     */
    @POST("/app/v1/sellOrder/confirmFriendOfSeller")
    suspend fun confirmAddFriendSeller(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer readiness for delivery on a sell order; readyBuyDeliverOfBuyer is the matching step on
     * the buyOrder path, so the two are not interchangeable.
     */
    @POST("/app/v1/sellOrder/readyDeliverOfBuyer")
    suspend fun readyDeliverOfBuyer(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Posts to launchCancelOfSeller under sellOrder; the buyer's cancel is onCancelOrder, and
     * buyCancelOfSeller targets a different buyOrder path.
     */
    @POST("/app/v1/sellOrder/launchCancelOfSeller")
    suspend fun cancelOfSell(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer-side friend confirmation for sell orders; confirmFriendOfBuyer does the same for buy
     * orders.
     */
    @POST("/app/v1/sellOrder/confirmFriendOfBuyer")
    suspend fun confirmAddFriendBuyer(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer confirms receipt of a sell order; buyReceiveOfBuyer covers buy orders.
     */
    @POST("/app/v1/sellOrder/receiveOfBuyer")
    suspend fun receiveOfBuyer(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Uses the buyer's launchCancel path, not the seller one used by cancelOfSell.
     */
    @POST("/app/v1/sellOrder/launchCancelOfBuyer")
    suspend fun onCancelOrder(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer's view of one sell order; getSellOrderOfSeller gives the seller's view with the same
     * result type.
     */
    @POST("/app/v1/sellOrder/getSellOrderOfBuyer")
    suspend fun getSellOrderOfBuyer(@Body request: Map<String, String>): ApiEnvelope<SellOrderInfoVO>

    /**
     * Starts item payment and returns the order as SellOrderInfoVO, so the updated order comes
     * back in one call.
     */
    @POST("/app/v1/sellOrder/launchPayItemOfBuyer")
    suspend fun launchPayItemOfBuyer(@Body request: Map<String, String>): ApiEnvelope<SellOrderInfoVO>

    // ===================== 卖出物品相关接口 =====================

    @POST("/app/v1/sellItem/self/getPageSellItemOfSelf")
    suspend fun getPageSellItemOfSelf(@Body request: ReqJewelryParams): ApiEnvelope<PageEnvelope<SellItemInfoVO>>

    /**
     * Withdraws one of the caller's own sell listings.
     */
    @POST("/app/v1/sellItem/self/unpublishSellItemOfSelf")
    suspend fun unpublishSellItemOfSelf(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Publishes a sell listing. splitPublishSellItemOfSelf takes the same PushJewelryParams and
     * returns the same PushJewelryResp, so only the server path differs.
     */
    @POST("/app/v1/sellItem/self/publishSellItemOfSelf")
    suspend fun publishSellItemOfSelf(@Body request: PushJewelryParams): ApiEnvelope<PushJewelryResp>

    /**
     * Split variant of the publish call above, with identical request and response types.
     */
    @POST("/app/v1/sellItem/self/splitPublishSellItemOfSelf")
    suspend fun splitPublishSellItemOfSelf(@Body request: PushJewelryParams): ApiEnvelope<PushJewelryResp>

    // ===================== 求购物品相关接口 =====================

    @POST("/app/v1/buyItem/self/getPageBuyItemOfSelf")
    suspend fun getBuyJewelryList(@Body request: SeekJewelryParams): ApiEnvelope<PageEnvelope<BuyingInfoVO>>

    /**
     * Detail read for the caller's own buy requests; it shares BuyingInfoVO with the paged list
     * above.
     */
    @POST("/app/v1/buyItem/self/getBuyItemOfSelf")
    suspend fun getBuyingJewelryIngo(@Body request: Map<String, String>): ApiEnvelope<BuyingInfoVO>

    /**
     * Withdraws one of the caller's own buy requests.
     */
    @POST("/app/v1/buyItem/self/unpublishBuyItemOfSelf")
    suspend fun unpublishBuyItemOfSelf(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Takes BuyJewelryParams but returns PushJewelryResp, the same response type as sell-listing
     * publishing.
     */
    @POST("/app/v1/buyItem/self/publishBuyItemOfSelf")
    suspend fun publishBUgItemOfSelf(@Body request: BuyJewelryParams): ApiEnvelope<PushJewelryResp>

    /**
     * Same types as the plain buy publish above; only the split path differs.
     */
    @POST("/app/v1/buyItem/self/splitPublishBuyItemOfSelf")
    suspend fun splitPublishBuyItemOfSelf(@Body request: BuyJewelryParams): ApiEnvelope<PushJewelryResp>

    // ===================== 求购订单相关接口 =====================

    @POST("/app/v1/buyOrder/getPageBuyOrderOfBuyer")
    suspend fun getBuyingOrderList(@Body request: BuyingOrderQueryParams): ApiEnvelope<PageEnvelope<BuyOrderInfoVO>>

    /**
     * Seller's page of buy orders. It takes StoreOrderQueryParams, the filter type that
     * getStoreSellOrderList also uses.
     */
    @POST("/app/v1/buyOrder/getPageBuyOrderOfSeller")
    suspend fun getPageBuyOrderOfSeller(@Body request: StoreOrderQueryParams): ApiEnvelope<PageEnvelope<BuyOrderInfoVO>>

    /**
     * Buyer's view of one buy order.
     */
    @POST("/app/v1/buyOrder/getBuyOrderOfBuyer")
    suspend fun getBuyOrderOfBuyer(@Body request: Map<String, String>): ApiEnvelope<BuyOrderInfoVO>

    /**
     * Seller's view of one buy order, with the same BuyOrderInfoVO type as the buyer's view.
     */
    @POST("/app/v1/buyOrder/getBuyOrderOfSeller")
    suspend fun getBuyOrderOfSeller(@Body request: Map<String, String>): ApiEnvelope<BuyOrderInfoVO>

    /**
     * A seller places a buy order with SellerBuyOrderReq. Unlike onCreateSellOrder, it returns the
     * full order directly.
     */
    @POST("/app/v1/buyOrder/placeBuyOrderOfSeller")
    suspend fun onCreateBuyOrder(@Body request: SellerBuyOrderReq): ApiEnvelope<BuyOrderInfoVO>

    /**
     * Seller-side friend confirmation for buy orders.
     */
    @POST("/app/v1/buyOrder/confirmFriendOfSeller")
    suspend fun buyConfirmAddFriendSeller(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer readiness for delivery on a buy order.
     */
    @POST("/app/v1/buyOrder/readyDeliverOfBuyer")
    suspend fun readyBuyDeliverOfBuyer(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Seller cancel under buyOrder, posting to cancelOfSeller rather than the launchCancel naming
     * that sellOrder uses.
     */
    @POST("/app/v1/buyOrder/cancelOfSeller")
    suspend fun buyCancelOfSeller(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer-side friend confirmation for buy orders.
     */
    @POST("/app/v1/buyOrder/confirmFriendOfBuyer")
    suspend fun confirmFriendOfBuyer(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer cancel for buy orders.
     */
    @POST("/app/v1/buyOrder/cancelOfBuyer")
    suspend fun cancelOfBuyer(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Buyer confirms receipt of a buy order.
     */
    @POST("/app/v1/buyOrder/receiveOfBuyer")
    suspend fun buyReceiveOfBuyer(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Starts payment on a buy order and returns the updated BuyOrderInfoVO.
     */
    @POST("/app/v1/buyOrder/launchPayItemOfBuyer")
    suspend fun buyLaunchPayItemOfBuyer(@Body request: Map<String, String>): ApiEnvelope<BuyOrderInfoVO>

    /**
     * Shares SellDeliverAuditParams with submitDeliverAuditOfSeller; the path alone decides which
     * order kind is audited.
     */
    @POST("/app/v1/buyOrder/submitDeliverAuditOfSeller")
    suspend fun submitBuyDeliverAuditOfSeller(@Body request: SellDeliverAuditParams): ApiEnvelope<Any>

    /**
     * Although listed among the buy-order calls, this posts to the wallet trade path and starts a
     * CNY withdrawal for the caller.
     */
    @POST("/app/v1/wallet/trade/launchCNYWalletWithdrawOfSelf")
    suspend fun launchCNYWalletWithdrawOfSelf(@Body request: Map<String, String>): ApiEnvelope<Any>

    // ===================== 消息相关接口 =====================

    @POST("/app/v1/messageNotice/getAllUnviewedMessageNoticeCountOfSelf")
    suspend fun getAllUnviewedMessageNoticeCountOfSelf(): ApiEnvelope<UnreadInfo>

    /**
     * Marks notices as viewed, the state that the unviewed count above and the unviewed list below
     * read.
     */
    @POST("/app/v1/messageNotice/viewedMessageNoticeOfSelf")
    suspend fun viewedMessageNoticeOfSelf(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Returns unviewed notices as a plain List of OrderNotice with no paging.
     */
    @POST("/app/v1/messageNotice/getListUnviewedMessageNoticeOfSelf")
    suspend fun getListUnviewedMessageNoticeOfSelf(@Body request: Map<String, String>): ApiEnvelope<List<OrderNotice>>

    // ===================== 用户反馈相关接口 =====================

    @POST("/app/v1/feedback/createFeedback")
    suspend fun upFeedback(@Body request: FeedbackUpParams): ApiEnvelope<Any>

    // ===================== 隐私协议相关接口 =====================

    @POST("/app/v1/privacyPolicy/getListPrivacyPolicy")
    suspend fun getListPolicy(@Body request: Map<String, String>): ApiEnvelope<List<PolicyInfoVo>>

    // ===================== 轮播图相关接口 =====================

    @POST("/app/v1/banner/getListBanner")
    suspend fun getBannerList(@Body request: Map<String, String>): ApiEnvelope<List<BannerInfoVO>>

    // ===================== 游戏相关接口 =====================

    @POST("/app/v1/game/getListGame")
    suspend fun getJewelryGame(@Body request: Map<String, String>): ApiEnvelope<List<JewelryGameVO>>

    // ===================== 我的店铺相关接口 =====================

    @POST("/app/v1/shop/getShopOfSelf")
    suspend fun getStoreInfo(): ApiEnvelope<StoreInfoVO>

    /**
     * Seller's sell-order page, filtered with the same StoreOrderQueryParams as
     * getPageBuyOrderOfSeller.
     */
    @POST("/app/v1/sellOrder/getPageSellOrderOfSeller")
    suspend fun getStoreSellOrderList(@Body request: StoreOrderQueryParams): ApiEnvelope<PageEnvelope<SellOrderInfoVO>>

    /**
     * Seller's view of one sell order.
     */
    @POST("/app/v1/sellOrder/getSellOrderOfSeller")
    suspend fun getSellOrderOfSeller(@Body request: Map<String, String>): ApiEnvelope<SellOrderInfoVO>

    /**
     * Seller submits delivery for audit on a sell order.
     */
    @POST("/app/v1/sellOrder/submitDeliverAuditOfSeller")
    suspend fun submitDeliverAuditOfSeller(@Body request: SellDeliverAuditParams): ApiEnvelope<Any>

    /**
     * Renames the caller's shop; the new name goes in the string map.
     */
    @POST("/app/v1/shop/modifyShopNameOfSelf")
    suspend fun modifyShopNameOfSelf(@Body request: Map<String, String>): ApiEnvelope<Any>

    /**
     * Changes the shop's online state through the typed ModifyShopOnlineParams rather than a map.
     */
    @POST("/app/v1/shop/modifyShopOnlineOfSelf")
    suspend fun modifyShopOnlineOfSelf(@Body request: ModifyShopOnlineParams): ApiEnvelope<Any>

    // ===================== 钱包相关接口 =====================

    @POST("/app/v1/wallet/getUserCNYWalletOfSelf")
    suspend fun getUserCNYWalletOfSelf(): ApiEnvelope<WalletInfo>

    /**
     * Paged CNY wallet trade history for the caller.
     */
    @POST("/app/v1/wallet/trade/getPageCNYWalletTradeOfSelf")
    suspend fun getPageCNYWalletTradeOfSelf(@Body request: WalletTradeQueryParams): ApiEnvelope<PageEnvelope<WalletRecordItem>>

    /**
     * Starts a CNY recharge; RechargeResp carries whatever the caller needs to continue the
     * payment.
     */
    @POST("/app/v1/wallet/trade/launchCNYWalletRechargeOfSelf")
    suspend fun launchCNYWalletRechargeOfSelf(@Body request: RechargeParams): ApiEnvelope<RechargeResp>

    // ===================== 平台配置相关接口 =====================

    @POST("/app/v1/platformConfig/getConsignmentPlatformConfig")
    suspend fun getAppConfig(): ApiEnvelope<AppConfigVO>

    // ===================== CDKey 相关接口 =====================

    @POST("/app/v1/cdkey/getPageCdkey")
    suspend fun getPageCDKey(@Body request: CDKeyDataParams): ApiEnvelope<PageEnvelope<CDKeyProductItem>>

    /**
     * Single CD key product, the same type as each entry in getPageCDKey.
     */
    @POST("/app/v1/cdkey/getCdkey")
    suspend fun getCDKeyDetails(@Body request: Map<String, String>): ApiEnvelope<CDKeyProductItem>

    /**
     * Sell offers for CD keys, returned unpaged.
     */
    @POST("/app/v1/sellCdkey/getListSellCdkey")
    suspend fun getListSellCDKey(@Body request: Map<String, String>): ApiEnvelope<List<CDKeySellItem>>

    /**
     * Buyer places a CD key order and receives the created CdKeyOrderInfoVO.
     */
    @POST("/app/v1/sellCdkeyOrder/placeSellCdkeyOrderOfBuyer")
    suspend fun placeSellCdkeyOrderOfBuyer(@Body request: BuyCDKeyParams): ApiEnvelope<CdKeyOrderInfoVO>

    /**
     * Buyer's CD key orders; the request type is shared with the seller page below.
     */
    @POST("/app/v1/sellCdkeyOrder/getPageSellCdkeyOrderOfBuyer")
    suspend fun getPageSellCdkeyOrderOfBuyer(@Body request: SellCDKeyOrderParams): ApiEnvelope<PageEnvelope<CdKeyOrderInfoVO>>

    /**
     * Seller's CD key orders, using the same SellCDKeyOrderParams as the buyer page.
     */
    @POST("/app/v1/sellCdkeyOrder/getPageSellCdkeyOrderOfSeller")
    suspend fun getPageSellCdkeyOrderOfSeller(@Body request: SellCDKeyOrderParams): ApiEnvelope<PageEnvelope<CdKeyOrderInfoVO>>

    /**
     * Unpaged search that shares CDKeyDataParams with getPageCDKey.
     */
    @POST("/app/v1/cdkey/getListCdkey")
    suspend fun searchCDKey(@Body request: CDKeyDataParams): ApiEnvelope<List<CDKeyProductItem>>

    /**
     * The caller's own CD key sell listings are decoded as pages of CdKeyOrderInfoVO.
     */
    @POST("/app/v1/sellCdkey/self/getPageSellCdkeyOfSelf")
    suspend fun getPageSellCDKeySelf(@Body request: SellCDKeyQueryParams): ApiEnvelope<PageEnvelope<CdKeyOrderInfoVO>>

    /**
     * Publishing a CD key sale returns a CdKeyOrderInfoVO.
     */
    @POST("/app/v1/sellCdkey/self/publishSellCdkeyOfSelf")
    suspend fun pushSellCDKey(@Body request: PushSellParams): ApiEnvelope<CdKeyOrderInfoVO>

    /**
     * Unpublishes one of the caller's CD key sell listings.
     */
    @POST("/app/v1/sellCdkey/self/unpublishSellCdkeyOfSelf")
    suspend fun unpublishSellCDKey(@Body request: Map<String, String>): ApiEnvelope<Any>
}
