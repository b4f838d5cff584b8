/*
 * Three StoreViewModel extension functions each get a Flow of NetworkResult from storeRepository,
 * collect it, and react to every emitted result. The online toggle shows loading through
 * setLoading and updates UI state on success. The buy and sell order functions build a request,
 * then show and hide a global loading indicator through GlobalUiBus. On success they fill a
 * PaymentResultParams, navigate to PaymentResultRoute and hand the params to Singleton. Each
 * function suspends until its flow completes, because collect is terminal.
 */
package com.peldeto.stm.viewmodel.store

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.SellCreateOrderParams
import com.peldeto.stm.data.model.SellerBuyOrderReq
import com.peldeto.stm.data.model.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

/**
 * 修改上下线状态 (二级函数)
 */
internal suspend fun StoreViewModel.onModifyOnLineFlow(onLine: Boolean) {
    val flow = storeRepository.onModifyOnLine(onLine)
    // Loading is switched on before collection starts and switched off after every emitted result,
    // success or failure.
    setLoading(true)
    flow.onEach { result ->
        when (result) {
            is NetworkResult.Success -> {
                // The UI state change is built from the requested onLine value, so a Failure
                // leaves the UI state unchanged.
                updateUiState(OnlineStateUpdater(this, onLine))
            }
            is NetworkResult.Failure -> {
                val errorMessage = result.error
            }
        }
        setLoading(false)
    }.collect()
}

/**
 * 创建购买订单 (二级函数)
 */
internal suspend fun StoreViewModel.onCreateBuyOrderFlow(
    sellItemId: String,
    steamAccount: String,
    payMethod: String,
    context: Activity
) {
    // The request maps the item id, the Steam account and the pay method onto the buyer-side order
    // fields.
    val req = SellerBuyOrderReq().apply {
        this.buyItemId = sellItemId
        this.sellerSteamAccount = steamAccount
        this.sellerDepositPayMethod = payMethod
    }
    val flow = storeRepository.onCreateBuyOrder(context, req)
    // Showing the indicator runs in a separate coroutine after 200 ms, so collection starts
    // without waiting for it.
    viewModelScope.launch {
        delay(200L)
        GlobalUiBus.showLoading("处理中...")
    }
    flow.onEach { result ->
        when (result) {
            is NetworkResult.Success -> {
                val data = result.data
                val resultData = PaymentResultParams("BUY", payMethod, sellItemId)
                // Pay methods other than "ALIPAY" and "WALLET" skip navigation and leave result at
                // its default.
                when (payMethod) {
                    "ALIPAY" -> {
                        // For example, data "9000" sets result to true, and any other value sets
                        // it to false.
                        resultData.result = data == "9000"
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultData), 2)
                    }
                    "WALLET" -> {
                        resultData.result = true
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultData), 2)
                    }
                }
                // Here the params are stored after result has been set.
                Singleton.getInstance().setResultData(resultData) // 使用单例
            }
            is NetworkResult.Failure -> {
                val errorMessage = result.error
            }
        }
        // Hiding is launched once per emitted result, also after a 200 ms delay.
        viewModelScope.launch {
            delay(200L)
            GlobalUiBus.hideLoading()
        }
    }.collect()
}

/**
 * 创建出售订单 (二级函数)
 */
internal suspend fun StoreViewModel.onCreateSellOrderFlow(
    sellItemId: String,
    steamAccount: String,
    payMethod: String,
    context: Activity
) {
    val req = SellCreateOrderParams().apply {
        this.sellItemId = sellItemId
        this.buyerSteamAccount = steamAccount
        this.buyerDepositPayMethod = payMethod
    }
    val flow = storeRepository.onCreateSellOrder(context, req)
    viewModelScope.launch {
        delay(200L)
        GlobalUiBus.showLoading("处理中...")
    }
    flow.onEach { result ->
        when (result) {
            is NetworkResult.Success -> {
                val data = result.data
                val resultData = PaymentResultParams("SELL", payMethod, sellItemId)
                // The sell path stores the params before the when block assigns result.
                Singleton.getInstance().setResultData(resultData)
                when (payMethod) {
                    "ALIPAY" -> {
                        resultData.result = data == "9000"
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultData), 2)
                    }
                    "WALLET" -> {
                        resultData.result = true
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultData), 2)
                    }
                }
            }
            is NetworkResult.Failure -> {
                val errorMessage = result.error
            }
        }
        viewModelScope.launch {
            delay(200L)
            GlobalUiBus.hideLoading()
        }
    }.collect()
}
