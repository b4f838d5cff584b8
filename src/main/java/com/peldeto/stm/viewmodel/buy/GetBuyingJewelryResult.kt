/*
 * Merges one page response of buying listings into the UI state, then clears whichever indicator
 * the request set. On success a refresh replaces buyingData while a load-more appends to it; on
 * failure the error message is only logged.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.BuyingInfoVO

internal class GetBuyingJewelryResult(
    private val viewModel: BuyViewModel,
    private val isRefresh: Boolean,
    private val nextPage: Int,
    private val isRefresh1: Boolean
) {
    suspend fun handle(result: NetworkResult<PageEnvelope<BuyingInfoVO>>) {
        when (result) {
            is NetworkResult.Success -> {
                val list = result.data
                // A null last flag on the page counts as not the end, so isEnd stays false.
                viewModel.updateUiState {
                    // For example, with 20 items held and a 20-item page 3 arriving, load-more
                    // yields 40 items and page 3, while refresh yields 20.
                    val newItems = if (isRefresh) {
                        list.content
                    } else {
                        buyingData + list.content
                    }
                    // page and isEnd change only on success; a failure keeps the list and page as
                    // they were.
                    copy(
                        buyingData = newItems,
                        page = nextPage,
                        isEnd = list.last == true
                    )
                }
            }

            is NetworkResult.Failure -> {
                val error = result.error
                Logger.d("请求失败=" + error.toUserMessage())
            }
        }
        // Clears the refresh or load-more indicator set before the request
        viewModel.updateUiState {
            if (isRefresh1) copy(isLoading = false) else copy(isMore = false)
        }
    }
}
