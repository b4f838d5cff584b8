package com.peldeto.stm.ui.page.order.buy

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.order.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action of the buy list order screen that launches, in the given scope,
 * the order view model work selected by [mode].
 */
class BuyOrderLaunchAction(
    val scope: CoroutineScope,
    val orderViewModel: OrderViewModel,
    val state: MutableState<String>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Modes 0 to 2 pick their own action; every other value, negative ones included, runs the
        // fourth action, so an unknown mode still does something.
        when (mode) {
            0 -> {
                // Each branch starts a new coroutine in the given scope, so invoke returns before
                // the work is done and cancelling the scope cancels it.
                scope.launch {
                    delayedOrderListReloadA(orderViewModel, state)
                }
            }
            1 -> {
                scope.launch {
                    delayedOrderListReloadB(orderViewModel, state)
                }
            }
            2 -> {
                scope.launch {
                    delayedOrderListReloadC(orderViewModel, state)
                }
            }
            else -> {
                scope.launch {
                    delayedOrderListReloadD(orderViewModel, state)
                }
            }
        }
    }
}
