/*
 * Wraps buy and sell order calls on ApiService as Flows that each hand one NetworkResult to the
 * collector. Most methods follow the same steps. They run the service call inside
 * withContext(Dispatchers.IO) and sort any exception into an HttpException, IOException, other
 * RuntimeException or Throwable failure, rethrowing cancellation. Outside that block, they emit
 * the result, passing a success payload through toResult first. Order actions send a one-entry map
 * keyed orderId, buy-item actions key it buyItemId, and the jewelry list sends its params object
 * whole. The order lists, payment launch and delivery audit hand the work to helper classes or
 * functions and pass them the repository itself.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.SeekJewelryParams
import com.peldeto.stm.data.model.SellOrderInfoVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * service is the ApiService reached by every call made directly in this class; globalState is kept
 * as a public property but is not read by any code shown here.
 */
class BuyRepository(
    val service: ApiService,
    val globalState: GlobalStateManager
) {

    /**
     * 买手取消自己的上架
     */
    fun buyCancelOfSeller(orderId: String): Flow<NetworkResult<Any?>> = flow {
        // The request runs in withContext and returns a value instead of emitting there. A flow
        // may emit only from its collector's context, so calling emit inside withContext would
        // throw an IllegalStateException.
        val result = withContext(Dispatchers.IO) {
            try {
                // The endpoint receives a one-entry map whose only key is orderId; the id is
                // passed on without any check here.
                val map = mapOf("orderId" to orderId)
                NetworkResult.Success(service.buyCancelOfSeller(map))
            } catch (e: HttpException) {
                // A non-2xx response becomes an Http failure carrying the status code, status
                // message and raw error body. Reading the body can itself throw, and runCatching
                // turns that into a null body so the Http failure is still reported. The error
                // body can be read only once, so it is consumed here.
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                // HttpException extends RuntimeException, so its branch must stay above the
                // RuntimeException one. Transport problems such as timeouts or a dropped
                // connection arrive as IOException and are reported as Network.
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                // CancellationException is an IllegalStateException, and so a RuntimeException. It
                // must be rethrown before the RuntimeException branch, or a cancelled collector
                // would receive a Serialization failure instead of stopping.
                throw e
            } catch (e: RuntimeException) {
                // Any other RuntimeException is labelled Serialization, whatever its actual
                // source.
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                // Errors and checked exceptions other than IOException end here as Unknown.
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        // Back in the flow's own context, a success payload is converted by toResult before it is
        // emitted, so collectors see the converted form. A failure is emitted unchanged. Each
        // collection sends the request again and emits exactly one value.
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 取消购买（买手方）
     */
    fun cancelOfBuyer(orderId: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // Same steps as buyCancelOfSeller against the buyer-side cancel endpoint, with the
                // orderId map built inline.
                NetworkResult.Success(service.cancelOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 确认添加买手微信（卖手方）
     */
    fun confirmAddFriendSeller(orderId: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // Seller-side confirmation of the friend step, with the same orderId map and the
                // same error mapping.
                NetworkResult.Success(service.buyConfirmAddFriendSeller(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 确认添加卖手微信（买手方）
     */
    fun confirmFriendOfBuyer(orderId: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // Buyer-side counterpart of confirmAddFriendSeller, with the same request shape
                // and handling.
                NetworkResult.Success(service.confirmFriendOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 买手获取自己的上架钻石列表
     */
    fun getBuyingJewelry(params: SeekJewelryParams): Flow<NetworkResult<PageEnvelope<BuyingInfoVO>>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // The whole SeekJewelryParams object is sent rather than a map, and the success
                // payload is a PageEnvelope of BuyingInfoVO. Page contents and sizes come from the
                // server response, not from this code.
                NetworkResult.Success(service.getBuyJewelryList(params))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 买手求钻详情查看
     */
    fun getBuyingJewelryIngo(id: String): Flow<NetworkResult<BuyingInfoVO?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // The detail lookup keys its map with buyItemId rather than orderId, and the
                // declared result allows a null BuyingInfoVO.
                NetworkResult.Success(service.getBuyingJewelryIngo(mapOf("buyItemId" to id)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 买手获取自己的订单列表
     */
    fun getBuyingOrderList(page: Int, orderStatus: String?): Flow<NetworkResult<List<SellOrderInfoVO>>> =
        getBuyingOrderListFlow(Dispatchers.IO, orderStatus, page)

    /**
     * 卖手获取自己的订单列表
     */
    fun getSellOrderList(page: Int, orderStatus: String?): Flow<NetworkResult<List<SellOrderInfoVO>>> = flow {
        // Builds a SellOrderListFlow for this status and page and invokes it with this flow's
        // collector, so whatever it emits is what callers receive. The status is passed before the
        // page, unlike this method's own parameter order. No flowOn is applied here, so its
        // dispatching is left to the helper.
        SellOrderListFlow(Dispatchers.IO, orderStatus, page, this@BuyRepository)(this)
    }

    /**
     * 买手告知卖手准备发货
     */
    fun readyDeliverOfBuyer(orderId: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // The buyer's notice that the seller should prepare delivery, sent with the
                // orderId map and the usual error mapping.
                NetworkResult.Success(service.readyBuyDeliverOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 买手确认收钻
     */
    fun receiveOfBuyer(orderId: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // The buyer's confirmation of receipt, with the same request shape and failure
                // handling as the other order actions.
                NetworkResult.Success(service.buyReceiveOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 买手支付：启动支付
     */
    fun buyLaunchPayItemOfBuyer(
        context: Activity,
        orderId: String,
        payMethod: String
    ): Flow<NetworkResult<String>> = flow {
        // Runs the payment helper straight in the collector and gives it the Activity, order id,
        // pay method and this repository. No flowOn is applied, so what it emits and on which
        // dispatcher is decided inside the helper. The Activity stays referenced for as long as
        // collection runs.
        emitBuyLaunchPayItem(Dispatchers.IO, orderId, payMethod, this@BuyRepository, context)
    }

    /**
     * 取消上架（买手方）
     */
    fun unpublishBuyItemOfSelf(id: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // Unpublishing keys its map with buyItemId, like the detail lookup, and emits the
                // same way as the order actions.
                NetworkResult.Success(service.unpublishBuyItemOfSelf(mapOf("buyItemId" to id)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 卖手提交验货结果（上传文件）
     */
    fun submitBuyDeliverAuditOfSeller(orderID: String, filePath: String): Flow<NetworkResult<Any?>> = flow {
        // filePath is the uploaded file's URL; it is sent as the one delivery proof.
        val result = withContext(Dispatchers.IO) { SubmitBuyDeliverAuditCall(orderID, filePath, this@BuyRepository)() }
        // SubmitBuyDeliverAuditCall returns a NetworkResult itself, so its exception mapping lives
        // inside that call. This block only applies the shared step: a success goes through
        // toResult and a failure passes through unchanged.
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)
}
