package com.peldeto.stm.ui.page.order.sell

import com.galnolio.core.utils.Logger

/**
 * Logs a fixed debug line saying that the store edit screen is being drawn.
 */
internal suspend fun logStoreEditDrawing() {
	Logger.d("绘制页面----------StoreEditScreen---------")
}
