/*
 * Exposes the order-and-pay call as a cold Flow that emits one NetworkResult: fetch runs on the
 * given dispatcher, a Success envelope is converted with toResult, and a Failure passes through
 * unchanged.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.SellerBuyOrderReq
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class BuyOrderPayFlow(
    private val dispatcher: CoroutineDispatcher,
    private val repository: StoreRepository,
    private val params: SellerBuyOrderReq,
    private val context: Activity,
) {
    /**
     * Each collection builds a new BuyOrderPayFetch, so collecting twice creates the order and
     * starts payment twice.
     */
    fun asFlow(): Flow<NetworkResult<String>> = flow {
        val result = withContext(dispatcher) {
            BuyOrderPayFetch(repository, params, context).fetch()
        }
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }
}
