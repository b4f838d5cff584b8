/*
 * Confirms receipt of one order on the buyer's side and handles each NetworkResult state as the
 * repository flow is collected. The view model's loading flag covers the collection. Success shows
 * a toast and calls onResult, and failure only logs, so callers learn of success only through that
 * callback.
 */
package com.peldeto.stm.viewmodel.order

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.SellOrderInfoVO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class ReceiveOfBuyerTask(
    private val viewModel: OrderViewModel,
    private val item: SellOrderInfoVO,
    private val onResult: () -> Unit
) {
    suspend operator fun invoke() {
        val result = viewModel.jewelryRepository.receiveOfBuyer(item.orderId ?: "")
        // Turned on before collection and off after each emitted state. A failed request therefore
        // clears the loading just as a successful one does.
        viewModel.setLoading(true)
        result
            .onEach { state ->
                when (state) {
                    is NetworkResult.Success -> {
                        val result = state.data
                        GlobalUiBus.showToast("操作成功")
                        onResult.invoke()
                    }

                    is NetworkResult.Failure -> {
                        val error = state.error
                        Logger.d("请求失败=${error.toUserMessage()}")
                    }
                }
                viewModel.setLoading(false)
            }
            .collect()
    }
}
