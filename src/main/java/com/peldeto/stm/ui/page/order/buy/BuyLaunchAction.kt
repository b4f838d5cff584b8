package com.peldeto.stm.ui.page.order.buy

import androidx.compose.runtime.i0_2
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
    val state: i0_2<*>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Only 0, 1 and 2 have their own branch; any other mode runs the fourth buy action.
        when (mode) {
            0 -> {
                // The launch returns at once, so repeated clicks can start several coroutines in
                // the same scope that run side by side.
                scope.launch {
                    buyScreenAction0(buyViewModel, state)
                }
            }
            1 -> {
                scope.launch {
                    buyScreenAction1(buyViewModel, state)
                }
            }
            2 -> {
                scope.launch {
                    buyScreenAction2(buyViewModel, state)
                }
            }
            else -> {
                scope.launch {
                    buyScreenAction3(buyViewModel, state)
                }
            }
        }
    }
}
