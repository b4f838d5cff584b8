/*
 * Wraps a follow-up reload as a no-argument callback. When invoked, it launches
 * DelayedSellOrderReload with the view model and the shared filter in the given scope. The action
 * value only picks a branch. Every branch launches the same reload, and only 0 and 1 also write a
 * debug log first.
 */
package com.peldeto.stm.ui.page.order.sell

import androidx.compose.runtime.MutableState
import com.galnolio.core.utils.Logger
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Because it implements () -> Unit, an instance can be passed wherever a plain callback is
 * expected, and calling it runs invoke.
 */
class SellOrderAction2(
    val scope: CoroutineScope,
    val viewModel: BuyViewModel,
    val selectedFilter: MutableState<String>,
    val action: Int
) : () -> Unit {
    /**
     * Each call only launches work in scope and returns at once; any action other than 0, 1 or 2
     * takes the last branch.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                Logger.d("操作成功")
                scope.launch {
                    DelayedSellOrderReload(viewModel, selectedFilter)(this)
                }
            }

            1 -> {
                Logger.d("操作成功")
                scope.launch {
                    DelayedSellOrderReload(viewModel, selectedFilter)(this)
                }
            }

            2 -> {
                scope.launch {
                    DelayedSellOrderReload(viewModel, selectedFilter)(this)
                }
            }

            else -> {
                scope.launch {
                    DelayedSellOrderReload(viewModel, selectedFilter)(this)
                }
            }
        }
    }

}
