/*
 * Writes a fixed debug log line that tags the store edit screen.
 */
package com.peldeto.stm.ui.page.store

import com.galnolio.core.utils.Logger

internal fun logStoreEditScreen() {
    Logger.d("绘制页面----------StoreEditScreen---------")
}
