/*
 * Counts down to targetTime, writing the remaining milliseconds into remainingMillis about once a
 * second.
 */
package com.peldeto.stm.ui.page.order.buy

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun countdownHintLoop(targetTime: Long,
                                      remainingMillis:MutableState<Long>) {
    // Never runs if the state starts at zero or below; with 2500 ms left it writes 2500, 1500,
    // 500, then 0 and stops.
    while (remainingMillis.value > 0) {
        val remaining = targetTime - System.currentTimeMillis()
        // Clamping to zero ends the loop once targetTime has passed.
        remainingMillis.value = if (remaining < 0) 0 else remaining
        delay(1000)
    }
}
