/*
 * Embeds a WebView that grows to fit its HTML. The height state starts at one pixel. When a page
 * finishes loading, the page's scroll height is read through JavaScript, and the callback writes
 * the new size into that state, which resizes the composable.
 */
package com.peldeto.stm.ui.page.store

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView

/** 富文本详情：WebView 加载 HTML，页面加载完后按内容高度撑开 */
@Composable
fun RichHtmlContent(htmlContent: String, modifier: Modifier = Modifier) {
    val density = LocalDensity.current.density
    // Starts at 1 so the view is laid out with a nonzero height before the first measurement
    // arrives.
    val heightPx = remember { mutableIntStateOf(1) }
    val heightDp = with(LocalDensity.current) { heightPx.intValue.toDp() }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                isVerticalScrollBarEnabled = false
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        super.onPageFinished(view, url)
                        // Every finished load, including reloads from the update block, triggers a
                        // fresh height measurement.
                        updateWebViewHeight(density, view, view, heightPx)
                    }
                }
            }
        },
        update = { it.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null) },
        modifier = modifier.fillMaxWidth().height(heightDp)
    )
}

/** 读出页面内容高度（CSS 像素），交给 WebViewHeightCallback 换算并更新 */
fun updateWebViewHeight(density: Float, parentView: View, webView: WebView, heightState: MutableIntState) {
    // The script result arrives asynchronously, so the height changes some time after
    // onPageFinished.
    webView.evaluateJavascript(
        "document.body.scrollHeight",
        WebViewHeightCallback(density, parentView, webView, heightState)
    )
}
