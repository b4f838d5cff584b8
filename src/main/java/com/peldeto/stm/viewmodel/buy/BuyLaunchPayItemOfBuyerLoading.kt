/*
 * Shows or hides the global processing indicator after a fixed 200 ms wait.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import kotlinx.coroutines.delay

internal suspend fun showProcessingLoading(show: Boolean) {
    delay(200L)
    if (show) {
        GlobalUiBus.showLoading("处理中...")
    } else {
        GlobalUiBus.hideLoading()
    }
}
