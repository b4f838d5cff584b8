/*
 * Runs the buyer's cancel request for an order, setting loading before collection and passing each
 * result to handleCancelOfBuyerResult.
 */
package com.peldeto.stm.viewmodel.buy

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun BuyViewModel.collectCancelOfBuyer(
    params: String,
    onResult: () -> Unit,
) {
    repository.cancelOfBuyer(params)
        .also { setLoading(true) }
        .onEach { result ->
            handleCancelOfBuyerResult(result, onResult)
        }
        .collect()
}
