/*
 * Wraps the self-sell publish call in a cold flow that runs the call on the given dispatcher and
 * emits exactly one value: either the success envelope converted by toResult, or the failure
 * unchanged.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.PushJewelryParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun splitPublishSellItemOfSelfFlow(
    dispatcher: CoroutineDispatcher,
    repository: StoreRepository,
    params: PushJewelryParams,
    activity: Activity
): Flow<NetworkResult<String>> = flow {
    // Nothing runs until the flow is collected, and each collection repeats both the request and
    // the payment step.
    when (val res = withContext(dispatcher) { splitPublishSellItemOfSelfCall(repository, params, activity) }) {
        is NetworkResult.Success -> emit(res.data.toResult())
        is NetworkResult.Failure -> emit(res)
    }
}
