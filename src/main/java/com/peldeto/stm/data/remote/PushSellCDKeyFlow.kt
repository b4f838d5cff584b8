/*
 * Sends a CD key sell request and, when the server reports success, starts the seller's deposit
 * payment with Alipay or WeChat Pay according to sellerDepositPayMethod. emitTo makes the request
 * and starts the payment on the injected dispatcher, and turns thrown exceptions into
 * NetworkResult.Failure kinds. It then emits one result to the collector. On success the
 * envelope's data is the Alipay resultStatus string; it stays blank for WeChat Pay, for other
 * methods and for rejected requests.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.galnolio.core.utils.Logger
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.PushSellParams
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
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

class PushSellCDKeyFlow(
    private val dispatcher: CoroutineDispatcher,
    private val repository: CDKeyRepository,
    private val params: PushSellParams,
    private val activity: Activity,
) {
    /**
     * Emission happens after withContext returns, so the collector gets the value in the caller's
     * context; cancellation is rethrown, not emitted.
     */
    suspend fun emitTo(collector: FlowCollector<NetworkResult<String>>) {
        // Run the call and the payment start on the given dispatcher
        val result = withContext(dispatcher) {
            try {
                    val response = repository.service.pushSellCDKey(params)
                    // Stays blank unless the Alipay branch below reads a status.
                    var resultStatus = ""
                    // Comparing with true sends a null isSuccess down the error branch as well.
                    if(response.isSuccess == true){
                        Logger.d("测试=支付宝="+ response)

                        if(params.sellerDepositPayMethod == "ALIPAY" ){
                            // payV2 blocks until the Alipay flow finishes, so the dispatcher
                            // passed in must not be the main one.
                            val alipay = PayTask(activity)
                            // 调用 payV2 进行支付
                            val result = alipay.payV2(response.data?.sellerDepositPaySignature, true)
                            // The returned map is serialized with Gson and parsed into a
                            // JSONObject to read resultStatus; a missing key makes getString
                            // throw, and the outer handlers return that as a failure.
                            resultStatus = JSONObject(Gson().toJson(result)).getString("resultStatus")
                            Logger.d("测试=支付宝="+ result)
                        }else if(params.sellerDepositPayMethod == "WECHAT_PAY"){
                            try {
                                // A null or empty signature makes fromJson return null, so an
                                // empty WechatPayInfo is used; malformed JSON throws into the
                                // catch below instead of the outer handlers.
                                val weixinData = Gson().fromJson(response.data?.sellerDepositPaySignature, WechatPayInfo::class.java) ?: WechatPayInfo()
                                val msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                                val request = PayReq()
                                // Appending "" turns a null field into the text "null" rather than
                                // leaving the request field null.
                                request.appId = weixinData.appId + ""
                                request.partnerId = weixinData.partnerId + ""
                                request.prepayId = weixinData.prepayId + ""
                                request.packageValue = weixinData.packageValue + ""
                                request.nonceStr = weixinData.nonceStr + ""
                                request.timeStamp = weixinData.timeStamp + ""
                                request.sign = weixinData.sign + ""
                                // sendReq only hands the request to the WeChat app and does not
                                // wait for the payment outcome.
                                msgApi.sendReq(request)
                            }catch (e: Exception) {
                                // A failure here is only toasted, and the method still returns a
                                // Success envelope.
                                e.printStackTrace()
                                activity.toastOnCenterUi("微信支付失败")
                            }
                        }
                    }else{
                        response.error?.message?.let {
                            // This block runs on the dispatcher, so the server's message is
                            // toasted from a main-thread coroutine; the envelope then still goes
                            // out as Success with isSuccess false.
                            GlobalScope.launch(Dispatchers.Main) {
                                activity.toastOnCenterUi(it)
                            }
                        }
                    }
                    // The payment result status is carried as the envelope's data
                    NetworkResult.Success( ApiEnvelope<String>(response.isSuccess, response.error?.message, data = resultStatus))
            } catch (e: HttpException) {
                val code = e.code()
                val message = e.message()
                val body = try {
                    // Reading the error body can itself fail, in which case body is null and the
                    // HTTP code and message are still kept.
                    e.response()?.errorBody()?.string()
                } catch (_: Throwable) {
                    null
                }
                NetworkResult.Failure(NetworkError.Http(code, message, body, e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                // CancellationException is a RuntimeException, so it must be caught before the
                // next handler or it would be reported as a serialization failure.
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(e))
            }
        }

        when (result) {
            is NetworkResult.Success -> collector.emit(result.data.toResult())
            is NetworkResult.Failure -> collector.emit(result)
        }
    }
}
