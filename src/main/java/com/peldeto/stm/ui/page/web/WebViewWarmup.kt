/*
 * A suspend extension on CoroutineScope with an empty body, so calling it does nothing.
 */
package com.peldeto.stm.ui.page.web

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.webViewWarmup() {
}
