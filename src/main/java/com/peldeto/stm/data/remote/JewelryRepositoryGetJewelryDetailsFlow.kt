/*
 * Exposes the jewelry detail request as a cold flow that calls getJewelryDetailsCall on the given
 * dispatcher, which reports errors other than cancellation as a Failure.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.JewelryInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun JewelryRepository.getJewelryDetailsFlow(
    dispatcher: CoroutineDispatcher,
    jewelryID: String,
): Flow<NetworkResult<JewelryInfoVO>> =
    flow {
        val result =
            withContext(dispatcher) {
                getJewelryDetailsCall(jewelryID)
            }
        // toResult unwraps the ApiEnvelope of a success; a Failure passes through unchanged.
        when (result) {
            is NetworkResult.Success -> emit(result.data.toResult())
            is NetworkResult.Failure -> emit(result)
        }
    }
