/*
 * Builds WebViews with one fixed setup and keeps at most one ready-made view in a deque. preload
 * tests the pool under the object's lock, builds outside the lock, then tests again. A view built
 * by a call that finds the pool already filled is destroyed.
 */
package com.peldeto.stm.ui.page.common

import android.webkit.WebView
import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import java.util.ArrayDeque

object WebViewPool {
    val pool = ArrayDeque<WebView>()

    @JvmStatic
    fun createWebView(context: Context): WebView {
        // The view is built on the application context, so it holds no reference to the caller's
        // context.
        val appCtx = context.applicationContext

        return WebView(appCtx.applicationContext).apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = false
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                defaultTextEncodingName = "utf-8"
                // Compatibility mode lets a secure page load some insecure resources instead of
                // blocking all of them.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                offscreenPreRaster = true
                javaScriptCanOpenWindowsAutomatically = false
                allowFileAccess = true
            }
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
        }
    }

    fun preload(context: Context) {
        synchronized(this) {
            // Quick exit when a view is already pooled, so nothing is built.
            if (pool.isNotEmpty()) return
        }
        val applicationContext = context.applicationContext
        // Built outside the lock, so other callers are not held up while a WebView is constructed.
        val webView = createWebView(applicationContext)
        synchronized(this) {
            // Another call may have filled the pool while this one was building. The extra view is
            // then destroyed, so the pool never holds more than one view.
            if (pool.isEmpty()) {
                pool.addLast(webView)
            } else {
                webView.destroy()
            }
        }
    }
}
