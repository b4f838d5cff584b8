/*
 * Starts a buyer's payment for an order and reports the outcome to a flow collector. collectInto
 * runs payItemOfBuyer on the injected dispatcher, then emits either the converted envelope or the
 * failure unchanged. payItemOfBuyer calls launchPayItemOfBuyer with the order id and pay method,
 * then hands the returned signature to the Alipay or WeChat SDK depending on the method. Every
 * thrown error except cancellation becomes a NetworkResult.Failure instead of escaping.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class JewelryRepositoryLaunchPayItemOfBuyerFlow(
    private val dispatcher: CoroutineDispatcher,
    private val iD: String,
    private val pay: String,
    private val repository: JewelryRepository,
    private val context: Activity,
) {
    suspend fun collectInto(collector: FlowCollector<NetworkResult<String>>) {
        // The service call, the SDK calls and the blocking Alipay payV2 all run on the injected
        // dispatcher, not on the collector's context.
        val value = withContext(dispatcher) {
            payItemOfBuyer()
        }
        when (value) {
            is NetworkResult.Success -> collector.emit(value.data.toResult())
            is NetworkResult.Failure -> collector.emit(value)
        }
    }

    // The returned envelope carries the Alipay result status as data; it stays empty for other pay methods.
    private suspend fun payItemOfBuyer(): NetworkResult<ApiEnvelope<String>> {
        return try {
            var optString = ""
            val launchPayItemOfBuyer =
                this.repository.service.launchPayItemOfBuyer(mapOf("orderId" to iD, "buyerItemPayMethod" to pay))
            // A null isSuccess counts as a failure too, so no payment SDK is started without an
            // explicit true.
            if (launchPayItemOfBuyer.isSuccess != true) {
                launchPayItemOfBuyer.error?.message?.let {
                    // The toast is launched on the main dispatcher because this code runs on the
                    // injected dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        context.toastOnCenterUi(it)
                    }
                }
            } else if (pay == "ALIPAY") {
                val task = PayTask(context);
                val buyerItemPaySignature: String? = launchPayItemOfBuyer.data?.buyerItemPaySignature
                // payV2 returns a map; it is serialized to JSON so that only its resultStatus
                // string is kept as the envelope data.
                optString = JSONObject(Gson().toJson(task.payV2(buyerItemPaySignature, true))).getString("resultStatus")
            } else if (pay != "WECHAT_PAY") {
            } else {
                try {
                    val app_id = "YOUR_WECHAT_APP_ID"
                    // A null signature makes fromJson return null, so a default WechatPayInfo is
                    // used instead.
                    val wxInfoObj = Gson().fromJson(launchPayItemOfBuyer.data?.buyerItemPaySignature, WechatPayInfo::class.java)?: WechatPayInfo()

                    val api: IWXAPI = WXAPIFactory.createWXAPI(context, app_id)
                    val request = PayReq()
                    request.appId = wxInfoObj.appId.toString()
                    request.partnerId = wxInfoObj.partnerId.toString()
                    request.prepayId = wxInfoObj.prepayId.toString()
                    request.packageValue = wxInfoObj.packageValue.toString()
                    request.nonceStr = wxInfoObj.nonceStr.toString()
                    request.timeStamp = wxInfoObj.timeStamp.toString()
                    request.sign = wxInfoObj.sign.toString()

                    // sendReq hands the request to the WeChat app; the payment result does not
                    // come back through this method.
                    api.sendReq(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                    context.toastOnCenterUi("微信支付失败");
                    // Rethrowing sends the error on to the outer catch, so the caller gets a
                    // Failure as well as the toast.
                    throw e
                }
            }
            // Success only means the call completed; the server's isSuccess flag and error message
            // travel inside the envelope.
            NetworkResult.Success(
                ApiEnvelope(launchPayItemOfBuyer.isSuccess, launchPayItemOfBuyer.error?.message, data = optString)
            )
        } catch (throwable: Throwable) {
            val result2 = when (throwable) {
                is HttpException -> {
                    // Reading the error body can throw, so a failed read just leaves the body
                    // null.
                    val response = try {
                        throwable.response()?.errorBody()?.string()
                    } catch (e: Throwable) {
                        null
                    }
                    NetworkError.Http(
                        code = throwable.code(),
                        message = throwable.message(),
                        body = response,
                        cause = throwable
                    )
                }
                is IOException -> NetworkError.Network(throwable)
                is CancellationException -> throw throwable
                is RuntimeException -> NetworkError.Serialization(throwable)
                else -> NetworkError.Unknown(throwable)
            }
            NetworkResult.Failure(result2)
        }
    }
}
