package com.peldeto.stm.ui.page.web

import androidx.compose.runtime.MutableState
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import routes.WebPageKey

/**
 * Takes the platform android.webkit.WebView, not the X5 WebView that loadX5Url uses.
 */
private suspend fun CoroutineScope.webViewLoad(
    key: WebPageKey?,
    webView: WebView,
    finalUrl: MutableState<String>,
    contentCommitted: MutableState<Boolean>
) {
    // The key handed in here is always null, so this fails before anything is loaded.
    throw NullPointerException()
}
