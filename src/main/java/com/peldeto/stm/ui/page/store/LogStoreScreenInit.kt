/*
 * Logs a debug line for the store screen only on the first call, tracked by hasInitialized.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.galnolio.core.utils.Logger

fun logStoreScreenInit(hasInitialized: MutableState<Boolean>) {
    if (!hasInitialized.value) {
        hasInitialized.value = true
        Logger.d("绘制页面----------StoreScreen---------")
    }
}
