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
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * Turns each ApiService call into a cold Flow that emits one NetworkResult. Every method runs its
 * request again for each collector, so a screen that collects twice sends a state-changing call
 * such as a cancel or a receipt confirmation twice.
 */
class BuyRepository(
    private val service: ApiService,
    private val globalState: GlobalStateManager
) {

    /**
     * 买手取消自己的上架
     */
    fun buyCancelOfSeller(orderId: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            // The catch order matters. Retrofit's HttpException is a RuntimeException, so it has
            // to be caught before the RuntimeException branch or every 4xx/5xx would be reported
            // as a Serialization error. IOException covers connection and timeout failures.
            // Anything that is neither falls through to Unknown.
            try {
                // The server expects the order id under the key "orderId" in a form-style map, not
                // as a path or query parameter.
                val map = mapOf("orderId" to orderId)
                NetworkResult.Success(service.buyCancelOfSeller(map))
            } catch (e: HttpException) {
                // The error body is read inside runCatching so that a failure while reading it
                // leaves bodyPreview null and keeps the HTTP error. The body stream can be read
                // only once, so nothing after this point can read it again.
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        // A Failure is emitted as it is. Only a successful payload goes through toResult, which
        // builds the value the caller receives.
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
                NetworkResult.Success(service.cancelOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
                NetworkResult.Success(service.confirmAddFriendSeller(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
                NetworkResult.Success(service.confirmFriendOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
                // The query params object is passed through unchanged. The page envelope in the
                // response keeps its paging fields for the caller.
                NetworkResult.Success(service.getBuyingJewelry(params))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
                // The detail result is nullable. The Success branch carries whatever the service
                // returns, including null, into toResult.
                NetworkResult.Success(service.getBuyingJewelryIngo(id))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
    fun getBuyingOrderList(page: Int, orderStatus: String?): Flow<NetworkResult<List<SellOrderInfoVO>>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // A null or blank status leaves the "orderStatus" key out completely, so the list
                // is not filtered by status. "page" is always sent. For example, page 2 with
                // status "" sends only {page=2}.
                val map = buildMap<String, Any> {
                    if (!orderStatus.isNullOrBlank()) put("orderStatus", orderStatus)
                    put("page", page)
                }
                NetworkResult.Success(service.getBuyingOrderList(map))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
     * 卖手获取自己的订单列表
     */
    fun getSellOrderList(page: Int, orderStatus: String?): Flow<NetworkResult<List<SellOrderInfoVO>>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // This follows the same rule as the buyer list. A blank status is omitted and the
                // page is always included.
                val map = buildMap<String, Any> {
                    if (!orderStatus.isNullOrBlank()) put("orderStatus", orderStatus)
                    put("page", page)
                }
                NetworkResult.Success(service.getSellOrderList(map))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
     * 买手告知卖手准备发货
     */
    fun readyDeliverOfBuyer(orderId: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                NetworkResult.Success(service.readyDeliverOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
                NetworkResult.Success(service.receiveOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
        val result = withContext(Dispatchers.IO) {
            try {
                // The server key is "payType", but its value is the payMethod passed by the
                // caller. The same string is also passed to the payment handler below.
                val map = mapOf("orderId" to orderId, "payType" to payMethod)
                val envelope = service.buyLaunchPayItemOfBuyer(map)
                // The payment handler starts only when the envelope's code equals
                // PaymentResult.SUCCESS_CODE. With any other code, the envelope is still emitted
                // as a Success and toResult decides what the caller sees.
                if (envelope.code == PaymentResult.SUCCESS_CODE) {
                    // This runs inside the same try block as the request. If the handler throws a
                    // RuntimeException after the server has accepted the order, the result is a
                    // Serialization failure and the envelope is never emitted.
                    val mPaymentHandler = PaymentFactory.getPaymentHandler()
                    // The Activity is handed to the handler on the IO dispatcher, because the
                    // whole block runs inside withContext(Dispatchers.IO).
                    mPaymentHandler.applyEnvelope(envelope, context)
                    mPaymentHandler.payment(payMethod)
                }
                NetworkResult.Success(envelope)
            } catch (e: HttpException) {
                // HTTP 错误（4xx/5xx）
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                // 网络错误
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: RuntimeException) {
                // 反序列化失败或其它运行时异常
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (t: Throwable) {
                // 其它未预期异常
                NetworkResult.Failure(NetworkError.Unknown(t))
            }
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 取消上架（买手方）
     */
    fun unpublishBuyItemOfSelf(id: String): Flow<NetworkResult<Any?>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                // This endpoint identifies the listing by "buyingId", not "orderId". The id here
                // is a listing id, not an order id.
                NetworkResult.Success(service.unpublishBuyItemOfSelf(mapOf("buyingId" to id)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
        val result = withContext(Dispatchers.IO) {
            try {
                // The path is not checked before upload. asRequestBody reads the file only when
                // the request body is written, so a missing or unreadable file shows up as an
                // IOException during the call and is reported as a Network failure.
                val file = File(filePath)
                val reqBody = file.asRequestBody("*/*".toMediaTypeOrNull())
                // "checkFile" is the multipart field name the server reads. The local file name is
                // sent as the part's filename.
                val part = MultipartBody.Part.createFormData("checkFile", file.name, reqBody)
                // The order id is passed as its own argument next to the part, not inside a map
                // like the other order calls.
                NetworkResult.Success(service.submitBuyDeliverAuditOfSeller(orderID, part))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = e.code(),
                        message = e.message(),
                        bodyPreview = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                        cause = e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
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
}
