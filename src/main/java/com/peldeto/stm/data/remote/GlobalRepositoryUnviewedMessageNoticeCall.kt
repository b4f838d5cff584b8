/*
 * Fetches the current user's unviewed message notices, drops CDKEY-order notices and turns the
 * first remaining notice into an OrderNoticeResp that carries the related order's details. The
 * single suspend invoke makes the list request first. Depending on the chosen notice's sourceType,
 * it then makes one of four order-detail requests keyed by that notice's sourceId. It maps
 * whichever order type comes back onto the common SellOrderInfoVO shape, with an isSell flag. The
 * outcome is wrapped in a NetworkResult: either a Success envelope that echoes the list request's
 * isSuccess and error message, or a Failure that classifies the thrown exception.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.OrderNoticeResp
import com.peldeto.stm.data.model.SellOrderInfoVO
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Callable like a function because invoke is an operator; the only state is the injected
 * repository, which is never reassigned, so one instance can serve repeated calls.
 */
class GlobalRepositoryUnviewedMessageNoticeCall(private val repository: GlobalRepository) {

	/**
	 * Returns Success even when the server reports isSuccess false or no notice qualifies; data is
	 * then null. Data can also be non-null with a null order, so callers must check isSuccess,
	 * data and order rather than only Success versus Failure.
	 */
	suspend operator fun invoke(): NetworkResult<ApiEnvelope<OrderNoticeResp>> {
        // Both the list request and the detail request sit in one try, so an exception from either
        // produces a Failure and any list result already received is discarded.
        return try {
            // Sent with an empty parameter map; only isSuccess, error and data of the returned
            // envelope are read below.
            val listDataResult = repository.service.getListUnviewedMessageNoticeOfSelf(emptyMap())
            // 过滤掉 CDKEY 订单的消息通知，取第一条
            val oneListDataResult = listDataResult.data?.filter {
                // A notice whose sourceType is null passes this filter, because null differs from
                // both strings, so it can be the one chosen.
                it.sourceType != "SELL_CDKEY_ORDER_OF_BUYER" && it.sourceType != "SELL_CDKEY_ORDER_OF_SELLER"
            }?.firstOrNull()

            // The isSuccess flag is nullable, so comparing with true treats null as failure. Only
            // the first kept notice is checked: if its sourceId is null, later notices are not
            // tried and the whole result has null data.
            if(listDataResult.isSuccess == true && oneListDataResult?.sourceId != null){
                // Created only after a qualifying notice is known; its two fields are filled after
                // the detail lookup.
                val orderNoticeResp=OrderNoticeResp()
                // Stays null when sourceType matches none of the four cases or when the detail
                // request returns null data.
                var sellOrderInfoVO:SellOrderInfoVO?=null

                // Four sourceType strings select the detail endpoint, and each passes the notice's
                // sourceId as "orderId". Any other value, including null, skips the lookup and
                // yields a notice with no order.
                when(oneListDataResult?.sourceType){
                    "SELL_ITEM_ORDER_OF_BUYER" ->{
                        // Only data is read from this envelope and its isSuccess and error are
                        // ignored, so a detail failure that returns null data gives order null
                        // while the outer envelope still reports the list request's success.
                        val orderInfo= repository.service.getSellOrderOfBuyer(mapOf(
                            "orderId" to oneListDataResult.sourceId
                        )).data
                        sellOrderInfoVO=orderInfo?.let {
                            // The value of isSell follows the user's side, not the order kind: it
                            // is false for both _OF_BUYER types and true for both _OF_SELLER
                            // types.
                            SellOrderInfoVO(
                            orderNo = it.orderNo,
                            orderInternalStatus = it.orderInternalStatus,
                            orderStatusOfBuyer = it.orderStatusOfBuyer,
                            orderStatusOfSeller = it.orderStatusOfSeller,
                            orderConnectedExpireTime = it.orderConnectedExpireTime,
                            buyerSteamAccount = it.buyerSteamAccount,
                            sellerDeliverAuditResult = it.sellerDeliverAuditResult,
                            orderCreateTime = it.orderCreateTime,
                            orderId = it.orderId,
                            sellUnitPrice = it.sellUnitPrice,
                            confirmFriendOfSeller = it.confirmFriendOfSeller,
                            confirmFriend0fBuyer = it.confirmFriend0fBuyer,
                            hasSellerReadyDeliver = it.hasSellerReadyDeliver,
                            sellCount = it.sellCount,
                            sellTotalAmount = it.sellTotalAmount,
                            sellerSteamAccount = it.sellerSteamAccount,
                            sellerUserId = it.sellerUserId,
                            sellerUserNickname = it.sellerUserNickname,
                            sellerUserAvatarUrl = it.sellerUserAvatarUrl,
                            buyerUserId = it.buyerUserId,
                            buyerUserNickname = it.buyerUserNickname,
                            buyerUserAvatarUrl = it.buyerUserAvatarUrl,
                            buyerDepositPayStatus = it.buyerDepositPayStatus,
                            buyerDepositPayMethod = it.buyerDepositPayMethod,
                            buyerDepositPayableAmount = it.buyerDepositPayableAmount,
                            buyerDepositPayedAmount = it.buyerDepositPayedAmount,
                            buyerDepositPaySignature = it.buyerDepositPaySignature,
                            buyerDepositPayTradeNo = it.buyerDepositPayTradeNo,
                            buyerDepositHasPayed = it.buyerDepositHasPayed,
                            buyerDepositLaunchPayTime = it.buyerDepositLaunchPayTime,
                            buyerDepositPayedTime = it.buyerDepositPayedTime,
                            buyerDepositHasRefunded = it.buyerDepositHasRefunded,
                            buyerItemPayableAmount = it.buyerItemPayableAmount,
                            orderTradeExpireTime = it.orderTradeExpireTime,
                            buyerItemHasPayed = it.buyerItemHasPayed,
                            buyerItemHasRefunded = it.buyerItemHasRefunded,
                            targetItemId = it.targetItemId,
                            hasSellerDelivered = it.hasSellerDelivered,
                            itemName = it.itemName,
                            itemPicUrl = it.itemPicUrl,
                            itemTags = it.itemTags,
                            buyerItemPayStatus = it.buyerItemPayStatus,
                            buyerItemPaySignature = it.buyerItemPaySignature,
                            isSell = false
                        )
                        }
                    }
                    "SELL_ITEM_ORDER_OF_SELLER" ->{
                        // Same mapping as the buyer branch, but isSell is true.
                        val orderInfo= repository.service.getSellOrderOfSeller(mapOf(
                            "orderId" to oneListDataResult.sourceId
                        )).data
                        sellOrderInfoVO=orderInfo?.let {
                            SellOrderInfoVO(
                                orderNo = it.orderNo,
                                orderInternalStatus = it.orderInternalStatus,
                                orderStatusOfBuyer = it.orderStatusOfBuyer,
                                orderStatusOfSeller = it.orderStatusOfSeller,
                                orderConnectedExpireTime = it.orderConnectedExpireTime,
                                buyerSteamAccount = it.buyerSteamAccount,
                                sellerDeliverAuditResult = it.sellerDeliverAuditResult,
                                orderCreateTime = it.orderCreateTime,
                                orderId = it.orderId,
                                sellUnitPrice = it.sellUnitPrice,
                                confirmFriendOfSeller = it.confirmFriendOfSeller,
                                confirmFriend0fBuyer = it.confirmFriend0fBuyer,
                                hasSellerReadyDeliver = it.hasSellerReadyDeliver,
                                sellCount = it.sellCount,
                                sellTotalAmount = it.sellTotalAmount,
                                sellerSteamAccount = it.sellerSteamAccount,
                                sellerUserId = it.sellerUserId,
                                sellerUserNickname = it.sellerUserNickname,
                                sellerUserAvatarUrl = it.sellerUserAvatarUrl,
                                buyerUserId = it.buyerUserId,
                                buyerUserNickname = it.buyerUserNickname,
                                buyerUserAvatarUrl = it.buyerUserAvatarUrl,
                                buyerDepositPayStatus = it.buyerDepositPayStatus,
                                buyerDepositPayMethod = it.buyerDepositPayMethod,
                                buyerDepositPayableAmount = it.buyerDepositPayableAmount,
                                buyerDepositPayedAmount = it.buyerDepositPayedAmount,
                                buyerDepositPaySignature = it.buyerDepositPaySignature,
                                buyerDepositPayTradeNo = it.buyerDepositPayTradeNo,
                                buyerDepositHasPayed = it.buyerDepositHasPayed,
                                buyerDepositLaunchPayTime = it.buyerDepositLaunchPayTime,
                                buyerDepositPayedTime = it.buyerDepositPayedTime,
                                buyerDepositHasRefunded = it.buyerDepositHasRefunded,
                                buyerItemPayableAmount = it.buyerItemPayableAmount,
                                orderTradeExpireTime = it.orderTradeExpireTime,
                                buyerItemHasPayed = it.buyerItemHasPayed,
                                buyerItemHasRefunded = it.buyerItemHasRefunded,
                                targetItemId = it.targetItemId,
                                hasSellerDelivered = it.hasSellerDelivered,
                                itemName = it.itemName,
                                itemPicUrl = it.itemPicUrl,
                                itemTags = it.itemTags,
                                buyerItemPayStatus = it.buyerItemPayStatus,
                                buyerItemPaySignature = it.buyerItemPaySignature,
                                isSell = true
                            )
                        }
                    }
                    "BUY_ITEM_ORDER_OF_SELLER" ->{
                    // Buy orders expose buyUnitPrice, buyCount and buyTotalAmount, which are
                    // copied into the sell-named slots of SellOrderInfoVO so that consumers read
                    // one shape for all four cases.
                    val orderInfo= repository.service.getBuyOrderOfSeller(mapOf(
                        "orderId" to oneListDataResult.sourceId
                    )).data
                        // Unlike the sell-order branches, buyTotalAmount and
                        // buyerDepositPayableAmount fall back to "0" when null; for example, a
                        // null buyTotalAmount becomes sellTotalAmount "0".
                        sellOrderInfoVO=orderInfo?.let {
                        SellOrderInfoVO(
                            orderNo = it.orderNo,
                            orderInternalStatus = it.orderInternalStatus,
                            orderStatusOfBuyer = it.orderStatusOfBuyer,
                            orderStatusOfSeller = it.orderStatusOfSeller,
                            orderConnectedExpireTime = it.orderConnectedExpireTime,
                            buyerSteamAccount = it.buyerSteamAccount,
                            sellerDeliverAuditResult = it.sellerDeliverAuditResult,
                            orderCreateTime = it.orderCreateTime,
                            orderId = it.orderId,
                            sellUnitPrice = it.buyUnitPrice,
                            confirmFriendOfSeller = it.confirmFriendOfSeller,
                            confirmFriend0fBuyer = it.confirmFriend0fBuyer,
                            hasSellerReadyDeliver = it.hasSellerReadyDeliver,
                            sellCount = it.buyCount,
                            sellTotalAmount = it.buyTotalAmount?:"0",
                            sellerSteamAccount = it.sellerSteamAccount,
                            sellerUserId = it.sellerUserId,
                            sellerUserNickname = it.sellerUserNickname,
                            sellerUserAvatarUrl = it.sellerUserAvatarUrl,
                            buyerUserId = it.buyerUserId,
                            buyerUserNickname = it.buyerUserNickname,
                            buyerUserAvatarUrl = it.buyerUserAvatarUrl,
                            buyerDepositPayStatus = it.buyerDepositPayStatus,
                            buyerDepositPayMethod = it.buyerDepositPayMethod,
                            buyerDepositPayableAmount = it.buyerDepositPayableAmount?:"0",
                            buyerDepositPayedAmount = it.buyerDepositPayedAmount,
                            buyerDepositPaySignature = it.buyerDepositPaySignature,
                            buyerDepositPayTradeNo = it.buyerDepositPayTradeNo,
                            buyerDepositHasPayed = it.buyerDepositHasPayed,
                            buyerDepositLaunchPayTime = it.buyerDepositLaunchPayTime,
                            buyerDepositPayedTime = it.buyerDepositPayedTime,
                            buyerDepositHasRefunded = it.buyerDepositHasRefunded,
                            buyerItemPayableAmount = it.buyerItemPayableAmount,
                            orderTradeExpireTime = it.orderTradeExpireTime,
                            buyerItemHasPayed = it.buyerItemHasPayed,
                            buyerItemHasRefunded = it.buyerItemHasRefunded,
                            targetItemId = it.targetItemId,
                            hasSellerDelivered = it.hasSellerDelivered,
                            itemName = it.itemName,
                            itemPicUrl = it.itemPicUrl,
                            itemTags = it.itemTags,
                            buyerItemPayStatus = it.buyerItemPayStatus,
                            buyerItemPaySignature = it.buyerItemPaySignature,
                            isSell = true
                        )
                    }}
                    "BUY_ITEM_ORDER_OF_BUYER" ->{
                    // The buyer's side of a buy order uses the same field renaming and "0"
                    // defaults as the seller branch, with isSell false.
                    val orderInfo= repository.service.getBuyOrderOfBuyer(mapOf(
                        "orderId" to oneListDataResult.sourceId
                    )).data
                        sellOrderInfoVO=orderInfo?.let {
                        SellOrderInfoVO(
                                orderNo = it.orderNo,
                                orderInternalStatus = it.orderInternalStatus,
                                orderStatusOfBuyer = it.orderStatusOfBuyer,
                                orderStatusOfSeller = it.orderStatusOfSeller,
                                orderConnectedExpireTime = it.orderConnectedExpireTime,
                                buyerSteamAccount = it.buyerSteamAccount,
                                sellerDeliverAuditResult = it.sellerDeliverAuditResult,
                                orderCreateTime = it.orderCreateTime,
                                orderId = it.orderId,
                                sellUnitPrice = it.buyUnitPrice,
                                confirmFriendOfSeller = it.confirmFriendOfSeller,
                                confirmFriend0fBuyer = it.confirmFriend0fBuyer,
                                hasSellerReadyDeliver = it.hasSellerReadyDeliver,
                                sellCount = it.buyCount,
                                sellTotalAmount = it.buyTotalAmount?:"0",
                                sellerSteamAccount = it.sellerSteamAccount,
                                sellerUserId = it.sellerUserId,
                                sellerUserNickname = it.sellerUserNickname,
                                sellerUserAvatarUrl = it.sellerUserAvatarUrl,
                                buyerUserId = it.buyerUserId,
                                buyerUserNickname = it.buyerUserNickname,
                                buyerUserAvatarUrl = it.buyerUserAvatarUrl,
                                buyerDepositPayStatus = it.buyerDepositPayStatus,
                                buyerDepositPayMethod = it.buyerDepositPayMethod,
                                buyerDepositPayableAmount = it.buyerDepositPayableAmount?:"0",
                                buyerDepositPayedAmount = it.buyerDepositPayedAmount,
                                buyerDepositPaySignature = it.buyerDepositPaySignature,
                                buyerDepositPayTradeNo = it.buyerDepositPayTradeNo,
                                buyerDepositHasPayed = it.buyerDepositHasPayed,
                                buyerDepositLaunchPayTime = it.buyerDepositLaunchPayTime,
                                buyerDepositPayedTime = it.buyerDepositPayedTime,
                                buyerDepositHasRefunded = it.buyerDepositHasRefunded,
                                buyerItemPayableAmount = it.buyerItemPayableAmount,
                                orderTradeExpireTime = it.orderTradeExpireTime,
                                buyerItemHasPayed = it.buyerItemHasPayed,
                                buyerItemHasRefunded = it.buyerItemHasRefunded,
                                targetItemId = it.targetItemId,
                                hasSellerDelivered = it.hasSellerDelivered,
                                itemName = it.itemName,
                                itemPicUrl = it.itemPicUrl,
                                itemTags = it.itemTags,
                                buyerItemPayStatus = it.buyerItemPayStatus,
                                buyerItemPaySignature = it.buyerItemPaySignature,
                                isSell = false
                        )
                    }}
                }
                // Taken from the chosen notice and set even when no order could be built.
                orderNoticeResp.messageNoticeId=oneListDataResult?.messageNoticeId
                // Null when the detail request gave no data or the sourceType was not one of the
                // four handled values.
                orderNoticeResp.order=sellOrderInfoVO
                // The isSuccess value here is always true because of the enclosing condition;
                // message comes from the list request's error, not from the detail request.
                NetworkResult.Success(ApiEnvelope(
                    isSuccess = listDataResult.isSuccess,
                    message = listDataResult.error?.message,
                    data=orderNoticeResp
                ))
            } else {
                // Reached when the list request reports failure or null isSuccess, returns no
                // data, has only CDKEY notices, or when the first kept notice lacks a sourceId.
                // The list envelope's isSuccess and message are passed through with null data.
                NetworkResult.Success(ApiEnvelope(
                    isSuccess = listDataResult.isSuccess,
                    message = listDataResult.error?.message,
                    data = null
                ))
            }
        } catch (e: HttpException) {
            // Raised by Retrofit for a non-2xx response. The error body is read inside runCatching
            // so that a failure while reading it leaves body null instead of replacing this error.
            NetworkResult.Failure(
                NetworkError.Http(
                    code = e.code(),
                    message = e.message(),
                    body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                    cause = e
                )
            )
        } catch (e: IOException) {
            // Transport-level failures from either request are reported as a network error.
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            // Must come before the RuntimeException catch: CancellationException is an
            // IllegalStateException, so without this rethrow a cancelled coroutine would be
            // reported as a Serialization failure instead of propagating cancellation.
            throw e
        } catch (e: RuntimeException) {
            // Catches every other unchecked exception, including parsing failures and any
            // exception thrown while building the result, and labels it Serialization.
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (t: Throwable) {
            // Catches Errors and checked exceptions other than IOException, which none of the
            // earlier catches handle.
            NetworkResult.Failure(NetworkError.Unknown(t))
        }
	}
}
