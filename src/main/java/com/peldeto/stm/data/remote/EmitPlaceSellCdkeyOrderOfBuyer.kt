/*
 * Runs the buyer's order-and-pay call on the given dispatcher and emits its outcome, a payment
 * status string, as one NetworkResult.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.BuyCDKeyParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * @page 买家购买暗码并生成订单，返回支付结果状态
 */
internal suspend fun FlowCollector<NetworkResult<String>>.emitPlaceSellCdkeyOrderOfBuyer(
    dispatcher: CoroutineDispatcher,
    repository: CDKeyRepository,
    params: BuyCDKeyParams,
    activity: Activity,
) {
    // The Activity is used inside the dispatcher-bound call for toasts and payment SDKs, while
    // emit runs back in the collector's context.
    when (val result = withContext(dispatcher) { placeSellCdkeyOrderOfBuyerCall(repository, params, activity) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
