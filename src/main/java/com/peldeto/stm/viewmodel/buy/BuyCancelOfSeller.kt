/*
 * Runs the seller-side cancel request for an order, turning loading on before collection and
 * passing each emitted result to handleBuyCancelOfSellerResult.
 */
package com.peldeto.stm.viewmodel.buy

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun BuyViewModel.buyCancelOfSeller(
    orderID: String,
    onResult: () -> Unit,
) {
    repository.buyCancelOfSeller(orderID)
        .also { setLoading(true) }
        .onEach { result ->
            handleBuyCancelOfSellerResult(result, onResult)
        }
        .collect()
}
