/*
 * Publishes the user's own item through the store service and then starts the buyer-deposit
 * payment with Alipay or WeChat Pay. Collecting the flow runs the request on the given dispatcher,
 * emits exactly one NetworkResult<String> and completes. An Alipay payment's resultStatus becomes
 * the payload. The WeChat path only sends the pay request, so its payload stays empty. Thrown
 * errors are mapped to NetworkError kinds instead of escaping the flow.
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
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import retrofit2.HttpException

// 发布自己的物品，并按买家押金支付方式拉起支付宝或微信支付
class PublishBugItemOfSelfFlow constructor (
    private val dispatcher: CoroutineDispatcher,
    private val repository: StoreRepository,
    private val params: BuyJewelryParams,
    private val activity: Activity
    ) : Flow<NetworkResult<String>> {

    override suspend fun collect(collector: FlowCollector<NetworkResult<String>>) {
        // The request and the blocking Alipay call run on the injected dispatcher rather than the
        // collector's context.
        val result = withContext(dispatcher) { publishBugItemOfSelf() }
        when (result) {
            is NetworkResult.Success -> {
                // A service-level success is still an envelope, so toResult converts it to the
                // NetworkResult<String> the flow promises.
                val apiResult =  result.data.toResult()
                collector.emit(apiResult)
            }
            is NetworkResult.Failure -> collector.emit(result)
        }
    }

    private suspend fun publishBugItemOfSelf() : NetworkResult<ApiEnvelope<String>> {
            return try {
                // The payload stays empty unless the Alipay branch sets it, including when the
                // call failed or the method matches neither string.
                var payResult = ""
                val momentsResult = repository.service.publishBUgItemOfSelf(params).apply {
                    // A null isSuccess counts as failure.
                    if (isSuccess == true) {

                        if (params.buyerDepositPayMethod == "ALIPAY"){
                           val aliPayTask = PayTask(activity)
                            val aliPayResult = aliPayTask.payV2(this.data?.buyerDepositPaySignature,true)
                            // The map from payV2 goes through Gson into a JSONObject. getString
                            // throws if resultStatus is absent, and the catch blocks below handle
                            // that.
                            val jsonObj = JSONObject(Gson().toJson(aliPayResult))
                             payResult = jsonObj.getString("resultStatus")
                        }else if (params.buyerDepositPayMethod == "WECHAT_PAY"){

                            try {
                                // For WeChat the signature field holds a JSON object. If the parse
                                // yields null, the fields fall back to a default WechatPayInfo.
                                val wxPayData = Gson().fromJson(this.data?.buyerDepositPaySignature,
                                    WechatPayInfo::class.java) ?: WechatPayInfo()

                                val msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                                val req = PayReq()
                                req.appId = "${wxPayData.appId}"
                                req.partnerId = "${wxPayData.partnerId}"
                                req.prepayId = "${wxPayData.prepayId}"
                                req.packageValue = "${wxPayData.packageValue}"
                                req.nonceStr = "${wxPayData.nonceStr}"
                                req.timeStamp ="${wxPayData.timeStamp}"
                                req.sign = "${wxPayData.sign}"
                                msgApi.sendReq(req)

                            }catch (e :Exception){
                                // Errors here are only logged and toasted, so the flow still emits
                                // success with an empty payload.
                                e.printStackTrace()
                                activity.toastOnCenterUi("微信支付失败")
                            }
                        }
                    } else {
                        // On failure the server's message is toasted, and the envelope is still
                        // emitted with isSuccess false.
                        this.error?.message?.let { GlobalScope.launch(Dispatchers.Main) {  activity.toastOnCenterUi(it) } }
                    }
                }
                 // The payment outcome is carried as the envelope's payload next to the service's
                 // success flag and error message.
                 NetworkResult.Success(ApiEnvelope<String>(momentsResult.isSuccess, momentsResult.error?.message,null,payResult))
            } catch (he: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = he.code(),
                        message = he.message(),
                        body = runCatching { he.response()?.errorBody()?.string() }.getOrNull(),
                        cause = he
                    )
                )
            } catch (ioe: IOException) {
                NetworkResult.Failure(NetworkError.Network(ioe))
            } catch (ce: CancellationException) {
                // CancellationException is a RuntimeException. Rethrowing it here keeps
                // cancellation from being reported as a serialization error.
                throw ce
            } catch (se: RuntimeException) {
                // Remaining runtime errors, such as a Gson parse failure outside the WeChat try
                // block, are reported as serialization failures.
                NetworkResult.Failure(NetworkError.Serialization(se))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(e))
            }
    }
}
