/*
 * Starts the buyer's payment for an order with the chosen method. It launches a delayed processing
 * indicator and hands each emitted result to handleBuyLaunchPayItemResult.
 */
package com.peldeto.stm.viewmodel.buy

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal suspend fun BuyViewModel.collectBuyLaunchPayItemOfBuyer(
    context: Activity,
    orderID: String,
    payMethod: String,
    onResult: () -> Unit,
) {
    repository.buyLaunchPayItemOfBuyer(context, orderID, payMethod)
        .also {
            // Launched separately so that the 200 ms delay inside showProcessingLoading does not
            // hold up building or collecting the flow.
            viewModelScope.launch {
                showProcessingLoading(true)
            }
        }
        .onEach { result ->
            handleBuyLaunchPayItemResult(result, payMethod, orderID, onResult)
        }
        .collect()
}
