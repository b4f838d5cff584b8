/*
 * Confirms a buyer's pickup by collecting the repository flow for params with loading on, and
 * passes each emitted state to handleReadyDeliverOfBuyerResult.
 */
package com.peldeto.stm.viewmodel.store

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 确认提货
 */
suspend fun StoreViewModel.readyDeliverOfBuyer(params: String, onResult:()->Unit){
    val flow = storeRepository.readyDeliverOfBuyer(params)

    //流转发处理
    setLoading(true)
    flow.onEach { state ->
        handleReadyDeliverOfBuyerResult(state, onResult)
    }.collect()
}
