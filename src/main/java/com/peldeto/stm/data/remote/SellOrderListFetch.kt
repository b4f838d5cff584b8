/*
 * Fetches one page of orders filtered by seller status and turns each buyer-view row into a
 * seller-view row. Building the query, the service call and the row mapping all run inside one
 * try, so an exception from any of them ends up in the catch chain below. The order of that chain
 * matters: HttpException and CancellationException are both RuntimeExceptions, so each must be
 * matched before the generic RuntimeException branch.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.BuyOrderInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.StoreOrderQueryParams
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 按卖家订单状态分页拉取订单，并把每条 BuyOrderInfoVO 转成 SellOrderInfoVO（sellerOrder = true）。
 * 异常按类型映射为 NetworkError：HTTP / 网络 / 解析 / 未知。
 */
internal class SellOrderListFetch(
    private val orderStatus: String?,
    private val page: Int,
    private val repository: BuyRepository,
) {
    /**
     * Never throws for request or mapping errors: every Throwable except cancellation becomes a Failure, and success
     * wraps the mapped rows in a new envelope.
     */
    suspend operator fun invoke(): NetworkResult<ApiEnvelope<ArrayList<SellOrderInfoVO>>> =
        try {
            val params = StoreOrderQueryParams().apply {
                // A null or empty status gives an empty filter list rather than a list holding an
                // empty string. For example, "" gives [] and "3" gives ["3"].
                orderStatusOfSellerAnyMatch = orderStatus?.takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: emptyList()
                // The page size is fixed at 20 and sent as a string. pageIndex takes the caller's
                // page as given, with no bounds check here.
                pageSize = "20"
                pageIndex = page
            }
            // Each row's buy-side unit price, count and total fill the sell-side fields, and every
            // produced row gets isSell = true. The remaining fields copy across under the same
            // names.
            val envelope: ApiEnvelope<PageEnvelope<BuyOrderInfoVO>> = repository.service.getPageBuyOrderOfSeller(params)
            // Missing data or content gives an empty list, not a failure of its own. Null amounts below
            // default to "0", and the seller audit result fills sellerDeliverAuditResult.
            val data = envelope.data?.content.orEmpty().mapTo(ArrayList()) { fixture ->
                SellOrderInfoVO(
                    orderNo = fixture.orderNo,
                    orderInternalStatus = fixture.orderInternalStatus,
                    orderStatusOfBuyer = fixture.orderStatusOfBuyer,
                    orderStatusOfSeller = fixture.orderStatusOfSeller,
                    orderConnectedExpireTime = fixture.orderConnectedExpireTime,
                    buyerSteamAccount = fixture.buyerSteamAccount,
                    sellerDeliverAuditResult = fixture.sellerDeliverAuditResult,
                    orderCreateTime = fixture.orderCreateTime,
                    orderId = fixture.orderId,
                    sellUnitPrice = fixture.buyUnitPrice,
                    confirmFriendOfSeller = fixture.confirmFriendOfSeller,
                    confirmFriend0fBuyer = fixture.confirmFriend0fBuyer,
                    hasSellerReadyDeliver = fixture.hasSellerReadyDeliver,
                    sellCount = fixture.buyCount,
                    sellTotalAmount = fixture.buyTotalAmount ?: "0",
                    sellerSteamAccount = fixture.sellerSteamAccount,
                    sellerUserId = fixture.sellerUserId,
                    sellerUserNickname = fixture.sellerUserNickname,
                    sellerUserAvatarUrl = fixture.sellerUserAvatarUrl,
                    buyerUserId = fixture.buyerUserId,
                    buyerUserNickname = fixture.buyerUserNickname,
                    buyerUserAvatarUrl = fixture.buyerUserAvatarUrl,
                    buyerDepositPayStatus = fixture.buyerDepositPayStatus,
                    buyerDepositPayMethod = fixture.buyerDepositPayMethod,
                    buyerDepositPayableAmount = fixture.buyerDepositPayableAmount ?: "0",
                    buyerDepositPayedAmount = fixture.buyerDepositPayedAmount,
                    buyerDepositPaySignature = fixture.buyerDepositPaySignature,
                    buyerDepositPayTradeNo = fixture.buyerDepositPayTradeNo,
                    buyerDepositHasPayed = fixture.buyerDepositHasPayed,
                    buyerDepositLaunchPayTime = fixture.buyerDepositLaunchPayTime,
                    buyerDepositPayedTime = fixture.buyerDepositPayedTime,
                    buyerDepositHasRefunded = fixture.buyerDepositHasRefunded,
                    buyerItemPayableAmount = fixture.buyerItemPayableAmount,
                    orderTradeExpireTime = fixture.orderTradeExpireTime,
                    buyerItemHasPayed = fixture.buyerItemHasPayed,
                    hasSellerDelivered = fixture.hasSellerDelivered,
                    buyerItemHasRefunded = fixture.buyerItemHasRefunded,
                    targetItemId = fixture.targetItemId,
                    itemName = fixture.itemName,
                    itemPicUrl = fixture.itemPicUrl,
                    itemTags = fixture.itemTags,
                    buyerItemPayStatus = fixture.buyerItemPayStatus,
                    buyerItemPaySignature = fixture.buyerItemPaySignature,
                    isSell = true,
                )
            }
            // 第二个参数显式传 null；服务端的成功标志与错误原样带上
            NetworkResult.Success(ApiEnvelope(envelope.isSuccess, null, envelope.error, data = data))
        } catch (e: HttpException) {
            // 读取错误体失败时按 null 处理
            val errorBody = try {
                e.response()?.errorBody()?.string()
            } catch (ignored: Throwable) {
                null
            }
            // The failure keeps the status code, the message, the body text when it could be read,
            // and the original exception.
            NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errorBody, e))
        } catch (e: IOException) {
            // Transport-level IOExceptions from the call become a Network error.
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            // Rethrown so that cancellation reaches the coroutine machinery instead of becoming a
            // Failure.
            throw e
        } catch (e: RuntimeException) {
            // Any other RuntimeException ends up here, including ones thrown while building params
            // or mapping rows, and is reported as a Serialization error.
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (e: Throwable) {
            // Remaining throwables, such as Error subclasses or checked exceptions other than
            // IOException, are reported as Unknown.
            NetworkResult.Failure(NetworkError.Unknown(e))
        }
}
