package com.peldeto.stm.ui.page.order.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action of the buy list order screen that launches, in the given scope,
 * the buy view model work selected by [mode].
 */
class BuyLaunchAction(
    val scope: CoroutineScope,
    val buyViewModel: BuyViewModel,
    val state: MutableState<String>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Only 0, 1 and 2 have their own branch; any other mode runs the fourth buy action.
        when (mode) {
            0 -> {
                // The launch returns at once, so repeated clicks can start several coroutines in
                // the same scope that run side by side.
                scope.launch {
                    delayedBuyListReloadA(buyViewModel, state)
                }
            }
            1 -> {
                scope.launch {
                    delayedBuyListReloadB(buyViewModel, state)
                }
            }
            2 -> {
                scope.launch {
                    delayedBuyListReloadC(buyViewModel, state)
                }
            }
            else -> {
                scope.launch {
                    delayedBuyListReloadD(buyViewModel, state)
                }
            }
        }
    }
}
