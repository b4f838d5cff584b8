/*
 * Loads a page key's URL into an X5 WebView. URLs containing '%' are decoded first, and finalUrl
 * publishes the URL that is actually loaded.
 */
package com.peldeto.stm.ui.page.web

import androidx.compose.runtime.MutableState
import com.tencent.smtt.sdk.WebView
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import routes.WebPageKey

private suspend fun CoroutineScope.loadX5Url(
    key: WebPageKey,
    webView: WebView,
    finalUrl: MutableState<String>,
    contentCommitted: MutableState<Boolean>
) {
    // Only URLs containing '%' are decoded, so a%20b becomes "a b". A malformed escape falls back
    // to the original string.
    finalUrl.value = if (key.page.url.contains("%")) {
        val decodedUrl = try {
            URLDecoder.decode(key.page.url, "UTF-8")
        } catch (e: Exception) {
            key.page.url
        }
        if (decodedUrl != key.page.url) decodedUrl else key.page.url
    } else {
        key.page.url
    }
    // Cleared before each load so the flag starts false for the new URL.
    contentCommitted.value = false
    val x5Extension = webView.getX5WebViewExtension()
    log("loadUrl start original=${key.page.url} final=${finalUrl.value} isX5=${x5Extension != null}")
    webView.loadUrl(finalUrl.value)
}
