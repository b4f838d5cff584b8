/*
 * Fetches one page of buying orders and reshapes each into a SellOrderInfoVO flagged isSell =
 * false, so buy-side values land in sell-named fields. The fetched entries are copied into a new
 * list and wrapped in a fresh ApiEnvelope inside a Success, and thrown errors become typed
 * NetworkError failures. getBuyingOrderListFlow calls this and supplies the dispatcher.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.BuyingOrderQueryParams
import com.peldeto.stm.data.model.SellOrderInfoVO
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throws only cancellation: every other exception becomes a NetworkResult.Failure, classified by the catch order
 * below.
 */
internal suspend fun BuyRepository.getBuyingOrderListResult(
    orderStatus: String?,
    page: Int
): NetworkResult<ApiEnvelope<ArrayList<SellOrderInfoVO>>> = try {
    val params = BuyingOrderQueryParams().apply {
        // A null status and an empty one both leave the filter null.
        this.orderInternalStatus =orderStatus.takeIf { !it.isNullOrEmpty() }
        // Page size is fixed at 20 and sent as a string; page is passed through unchanged.
        this.pageSize="20"
        pageIndex = page
    }
    val result = service.getBuyingOrderList(params)
    val local = arrayListOf<SellOrderInfoVO>()
    // Missing data or content gives an empty list, a Success when the server reports success.
    result.data?.content?.forEach {
        // Entries are copied in server order. buyUnitPrice, buyCount and buyTotalAmount fill the
        // sell-named fields, and a null buyTotalAmount or buyerDepositPayableAmount becomes "0".
        local.add(
            SellOrderInfoVO(
                orderNo = it.orderNo,
                orderInternalStatus = it.orderInternalStatus,
                orderStatusOfBuyer = it.orderStatusOfBuyer,
                orderStatusOfSeller=it.orderStatusOfSeller,
                orderConnectedExpireTime=it.orderConnectedExpireTime,
                buyerSteamAccount=it.buyerSteamAccount,
                sellerDeliverAuditResult=it.sellerDeliverAuditResult,
                orderCreateTime=it.orderCreateTime,
                orderId=it.orderId,
                sellUnitPrice=it.buyUnitPrice,
                confirmFriendOfSeller=it.confirmFriendOfSeller,
                confirmFriend0fBuyer=it.confirmFriend0fBuyer,
                hasSellerReadyDeliver=it.hasSellerReadyDeliver,
                sellCount=it.buyCount,
                sellTotalAmount=it.buyTotalAmount ?: "0",
                sellerSteamAccount=it.sellerSteamAccount,
                sellerUserId=it.sellerUserId,
                sellerUserNickname=it.sellerUserNickname,
                sellerUserAvatarUrl=it.sellerUserAvatarUrl,
                buyerUserId=it.buyerUserId,
                buyerUserNickname=it.buyerUserNickname,
                buyerUserAvatarUrl=it.buyerUserAvatarUrl,
                buyerDepositPayStatus=it.buyerDepositPayStatus,
                buyerDepositPayMethod=it.buyerDepositPayMethod,
                buyerDepositPayableAmount=it.buyerDepositPayableAmount ?: "0",
                buyerDepositPayedAmount=it.buyerDepositPayedAmount,
                buyerDepositPaySignature=it.buyerDepositPaySignature,
                buyerDepositPayTradeNo=it.buyerDepositPayTradeNo,
                buyerDepositHasPayed=it.buyerDepositHasPayed,
                buyerDepositLaunchPayTime=it.buyerDepositLaunchPayTime,
                buyerDepositPayedTime=it.buyerDepositPayedTime,
                buyerDepositHasRefunded=it.buyerDepositHasRefunded,
                buyerItemPayableAmount=it.buyerItemPayableAmount,
                orderTradeExpireTime=it.orderTradeExpireTime,
                buyerItemHasPayed=it.buyerItemHasPayed,
                buyerItemHasRefunded=it.buyerItemHasRefunded,
                targetItemId=it.targetItemId,
                hasSellerDelivered=it.hasSellerDelivered,
                itemName=it.itemName,
                itemPicUrl=it.itemPicUrl,
                itemTags=it.itemTags,
                buyerItemPayStatus=it.buyerItemPayStatus,
                buyerItemPaySignature=it.buyerItemPaySignature,
                isSell = false
            )
        )
    }
    // The server's own success flag and error are carried over, with a null message.
    val b=ApiEnvelope(
        isSuccess = result.isSuccess,
        message = null,
        error = result.error,
        data = local as ArrayList<SellOrderInfoVO>?
    )

    // This is returned whenever the call completes, even when isSuccess is false, so whoever reads
    // the envelope must check that flag.
    NetworkResult.Success(b)
} catch (exception: HttpException) {
    // Retrofit raises this for non-2xx responses. Reading the error body inside runCatching turns
    // a failing read into a null body instead of a new exception.
    NetworkResult.Failure(
        NetworkError.Http(
            code = exception.code(),
            message = exception.message(),
            body = runCatching { exception.response()?.errorBody()?.string() }.getOrNull(),
            cause = exception
        )
    )
} catch (exception: IOException) {
    // I/O failures such as lost connections or timeouts are reported as network errors.
    NetworkResult.Failure(NetworkError.Network(cause = exception))
} catch (exception: CancellationException) {
    // This catch must stay before RuntimeException: CancellationException extends
    // IllegalStateException, so moving it down would turn coroutine cancellation into a
    // Serialization failure.
    throw exception
} catch (exception: RuntimeException) {
    // Any other runtime exception, such as a parsing failure or a null dereference, is labelled
    // Serialization. HttpException is caught above because it is also a RuntimeException.
    NetworkResult.Failure(NetworkError.Serialization(cause = exception))
} catch (throwable: Throwable) {
    // Remaining throwables, such as Errors, end up as Unknown.
    NetworkResult.Failure(NetworkError.Unknown(cause = throwable))
}
