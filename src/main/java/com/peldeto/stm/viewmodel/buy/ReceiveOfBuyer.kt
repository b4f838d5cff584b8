package com.peldeto.stm.viewmodel.buy

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun BuyViewModel.collectReceiveOfBuyer(
    orderId: String,
    onResult: () -> Unit
) {
    // Suspends until the flow completes; handleReceiveOfBuyerResult handles each emission.
    repository.receiveOfBuyer(orderId).let {
        setLoading(true)
        it.onEach { result -> handleReceiveOfBuyerResult(result, onResult) }
    }.collect()
}
