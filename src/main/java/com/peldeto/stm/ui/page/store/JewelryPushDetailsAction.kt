/*
 * Hands the context to WebViewPool.preload and does nothing else.
 */
package com.peldeto.stm.ui.page.store

import android.content.Context
import com.peldeto.stm.ui.page.common.WebViewPool

internal fun JewelryPushDetailsAction(context: Context) { WebViewPool.preload(context) }
