/*
 * Publishes a self-sell item and, if the server accepts it, starts the seller deposit payment with
 * Alipay or WeChat Pay from the returned signature. A rejection toasts the server message on the
 * main thread yet still returns Success carrying the server flag. Transport and parsing errors
 * become NetworkResult.Failure, and cancellation is rethrown.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun StoreRepository.publishSellItemOfSelfCall(params: PushJewelryParams, context: Activity): NetworkResult<ApiEnvelope<String>> {
	return try {
		//发布
		val feeData = service.publishSellItemOfSelf(params)
		// isSuccess is nullable, so null is treated like false and takes the rejection path.
		if(feeData.isSuccess != true){
			feeData.error?.message?.let {
				GlobalScope.launch(Dispatchers.Main) {
					context.toastOnCenterUi(it)
				}
			}
		}else{
			var resultStutas = ""
			// Any pay method other than these two strings skips payment and returns an empty
			// status.
			if (params.sellerDepositPayMethod == "ALIPAY") {
				val alipay = PayTask(context)
				// payV2 blocks until the Alipay flow ends, so this function must run off the main
				// thread.
				val result = alipay.payV2(feeData.data?.sellerDepositPaySignature, true)
				// The result is turned into JSON to read resultStatus, and a missing key makes
				// getString throw into the outer catches.
				val resultObject = JSONObject(Gson().toJson(result))
				resultStutas = resultObject.getString("resultStatus")
			} else if (params.sellerDepositPayMethod == "WECHAT_PAY") {
				try {
					val wxPayInfo = Gson().fromJson(feeData.data?.sellerDepositPaySignature, WechatPayInfo::class.java) ?: WechatPayInfo()
					val api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID")
					val req = PayReq()
					val appId = wxPayInfo.appId
					req.appId = "$appId"
					req.partnerId = "${wxPayInfo.partnerId}"
					req.prepayId = "${wxPayInfo.prepayId}"
					req.packageValue = "${wxPayInfo.packageValue}"
					req.nonceStr = "${wxPayInfo.nonceStr}"
					req.timeStamp = "${wxPayInfo.timeStamp}"
					req.sign = "${wxPayInfo.sign}"
					// sendReq only hands the request to WeChat, so no payment status is available
					// here.
					api.sendReq(req)
				}
				catch (e: Exception) {
					e.printStackTrace()
					context.toastOnCenterUi("微信支付失败")
				}
			}
			// data carries the Alipay status, and stays empty for WeChat.
			return NetworkResult.Success(
				ApiEnvelope(
					true,
					feeData.error?.message,
					data = resultStutas
				)
			)
		}
		return NetworkResult.Success(
			ApiEnvelope(
				feeData.isSuccess,
				feeData.error?.message,
				data = ""
			)
		)
	} catch (e: HttpException) {
		NetworkResult.Failure(
			NetworkError.Http(
				code = e.code(),
				message = e.message(),
				body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
				cause = e,
			)
		)
	} catch (e: IOException) {
		NetworkResult.Failure(NetworkError.Network(cause = e))
	} catch (e: CancellationException) {
		// CancellationException is a RuntimeException, so it is caught before that branch and
		// rethrown rather than reported as a serialization failure.
		throw e
	} catch (e: RuntimeException) {
		NetworkResult.Failure(NetworkError.Serialization(cause = e))
	} catch (t: Throwable) {
		NetworkResult.Failure(NetworkError.Unknown(cause = t))
	}
}
