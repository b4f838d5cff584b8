/*
 * Waits 200 ms, then shows or hides the global loading overlay, depending on the flag given at
 * construction.
 */
package com.peldeto.stm.viewmodel.store

import com.galnolio.core.navigation.GlobalUiBus
import kotlinx.coroutines.delay

class BuyOrderLoadingIndicator(private val isLoading: Boolean) {
    suspend fun execute() {
        delay(200L)
        if (isLoading) {
            GlobalUiBus.showLoading("处理中...")
        } else {
            GlobalUiBus.hideLoading()
        }
    }
}
