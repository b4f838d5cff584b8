/*
 * Wraps the publish call in a cold Flow that emits exactly one result: Success is unwrapped with
 * toResult, and Failure passes through.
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

internal fun StoreRepository.publishSellItemOfSelfFlow(
	dispatcher: CoroutineDispatcher,
	params: PushJewelryParams,
	context: Activity
): Flow<NetworkResult<String?>> = flow {
	// withContext moves the blocking payment call onto the given dispatcher, while emit stays in
	// the collector's context.
	when (val raw = withContext(dispatcher) { publishSellItemOfSelfCall(params, context) }) {
		is NetworkResult.Success -> emit(raw.data.toResult())
		is NetworkResult.Failure -> emit(raw)
	}
}
