/*
 * Starts a buyer payment for one order with the chosen pay method and, on success, opens the
 * payment result screen. The repository call gets the activity, the order id and the pay value,
 * and returns a flow of NetworkResult states. A loading overlay is shown and hidden from separate
 * coroutines in viewModelScope, each after a 200 ms delay. Success builds PaymentResultParams,
 * stores them in Singleton and navigates only for ALIPAY and WALLET before calling onResult;
 * failure only logs.
 */
package com.peldeto.stm.viewmodel.order

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.Singleton
import com.galnolio.core.navigation.Navigator3
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

internal class LaunchPayItemOfBuyerTask(
    private val viewModel: OrderViewModel,
    private val activity: Activity,
    private val item: SellOrderInfoVO,
    private val pay: String,
    private val onResult: () -> Unit
) {
    suspend operator fun invoke() {
        val result = viewModel.jewelryRepository.launchPayItemOfBuyer(
            activity, item.orderId ?: "", pay
        )
        // The loading indicator is toggled after a short delay
        viewModel.viewModelScope.launch {
            // Runs in its own coroutine, so invoke starts collecting at once instead of waiting
            // out the delay.
            delay(200)
            GlobalUiBus.showLoading("处理中...")
        }
        result
            .onEach { state ->
                when (state) {
                    is NetworkResult.Success -> {
                        val result = state.data
                        val params = PaymentResultParams(
                            "BUY",
                            pay,
                            item.orderId
                        )
                        // The params are handed to Singleton before the branch below sets their
                        // result field.
                        Singleton.getInstance().setResultData(params)
                        // Any pay value other than ALIPAY or WALLET leaves params.result unset and
                        // does not navigate.
                        when (pay) {
                            "ALIPAY" -> {
                                params.result = result == "9000" // 如果result == "9000" 付款成功否则失败
                                Navigator3.navigateAndRemovePrevious(
                                    PaymentResultRoute(params),
                                    2
                                )
                            }

                            "WALLET" -> {
                                //余额支付成功后默认跳转到支付结果页面
                                params.result = true
                                Navigator3.navigateAndRemovePrevious(
                                    PaymentResultRoute(params),
                                    2
                                )
                            }
                            else -> {}
                        }
                        // Called on every success, whichever pay branch ran, including the one
                        // that does nothing.
                        onResult.invoke()
                    }

                    is NetworkResult.Failure -> {
                        val error = state.error
                        Logger.d("请求失败=${error.toUserMessage()}")
                    }
                }
                // Hiding is also delayed 200 ms in a separate coroutine and is queued after every
                // emitted state, success or failure.
                viewModel.viewModelScope.launch {
                    delay(200)
                    GlobalUiBus.hideLoading()
                }
            }
            .collect()
    }
}
