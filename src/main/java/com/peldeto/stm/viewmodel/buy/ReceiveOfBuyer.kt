package com.peldeto.stm.viewmodel.buy

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun BuyViewmodel.collectReceiveOfBuyer(
    orderId: String,
    onResult: () -> Unit
) {
    // Suspends until the flow completes; handleResult(onResult) handles each emission.
    repository.receiveOfBuyer(orderId).let {
        setLoading(true)
        it.onEach(handleResult(onResult))
    }.collect()
}
