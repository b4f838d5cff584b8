/*
 * Turns each result of the buyer's CDKey order call into navigation to the payment result screen,
 * then hides the global loading indicator. On success it builds a BUY_CDKEY payment-result record
 * from the order's pay method and sell ID, passes it to Singleton, sets its result flag according
 * to the pay method and navigates. A failure skips all of that and goes straight to the final
 * step. That step launches BuyCdkeyLoadingToggle(false) in the view model's scope after every
 * result, whether it succeeded or failed.
 */
package com.peldeto.stm.viewmodel.cdkey

import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.BuyCDKeyParams
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.Singleton
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

/**
 * 处理「购买 CDKey 下单接口」返回结果的逻辑
 *
 * 用于 CDKeyViewModel.placeSellCdkeyOrderOfBuyer 中对每个结果的处理
 */
internal class BuyCdkeyResultHandler(
    private val viewModel: CDKeyViewModel,
    private val params: BuyCDKeyParams
) {
    fun handle(result: NetworkResult<String>) {
        when (result) {
            is NetworkResult.Success<String> -> {
                val data = result.data

                val paramsPayment = PaymentResultParams(
                    "BUY_CDKEY",
                    params.buyerCdkeyPayMethod,
                    params.sellCdkeyId
                )
                Singleton.getInstance().setResultData(paramsPayment)

                // Only ALIPAY and WALLET lead to navigation; with any other pay method the record
                // is still handed to Singleton, but the current screen stays.
                when (params.buyerCdkeyPayMethod) {
                    "ALIPAY" -> {
                        // 支付宝结果码 9000 表示支付成功
                        paramsPayment.result = "9000" == data
                        Navigator3.navigateAndRemovePrevious(
                            PaymentResultRoute(paramsPayment),
                            2
                        )
                    }

                    "WALLET" -> {
                        paramsPayment.result = true
                        Navigator3.navigateAndRemovePrevious(
                            PaymentResultRoute(paramsPayment),
                            2
                        )
                    }
                }
            }

            is NetworkResult.Failure -> {
                // 失败时不做额外处理
                result.error
            }
        }
        viewModel.viewModelScope.launch {
            BuyCdkeyLoadingToggle(false).run()
        }
    }
}
