/*
 * Feeds X5 WebView callbacks into Compose state. Load progress becomes a 0–1 fraction, and each
 * received title updates the title state. File-chooser requests are handed to a read/write
 * permission request through an ActionHandler, which gets the same file callback state. That state
 * holds at most one pending chooser callback.
 */
package com.peldeto.stm.ui.page.web

import app.snapshot.ActionHandler
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.galnolio.core.utils.permission.PermissionUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import routes.WebPageKey

class WebViewChromeClient(
    private val progressState: MutableFloatState,
    private val pageKey: WebPageKey,
    private val titleState: MutableState<String?>,
    private val fileCallbackState: MutableState<android.webkit.ValueCallback<Array<Uri>>?>,
    private val activity: ComponentActivity
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Maps 0–100 to 0–1, for example 60 becomes 0.6f.
        progressState.floatValue = newProgress / 100f
        when (newProgress) {
            // Logs only at these checkpoints, not on every progress step. isX5 is true when the
            // view exposes an X5 extension.
            10, 30, 60, 100 -> {
                log("progress=$newProgress url=${view?.url} isX5=${view?.x5WebViewExtension != null}")
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A title set on the page key takes priority over the one the page reports. If both are
        // null, the previous title is kept.
        titleState.value = pageKey.page.title ?: title ?: titleState.value
        log("onReceivedTitle title=$title url=${view?.url}")
    }

    override fun onShowFileChooser(
        p0: WebView,
        p1: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        log(
            "onShowFileChooser accept=${fileChooserParams.acceptTypes?.joinToString()} mode=${fileChooserParams.mode}"
        )
        // Any earlier chooser callback still waiting is answered with null before the new one
        // replaces it.
        fileCallbackState.value?.onReceiveValue(null)
        fileCallbackState.value = p1
        PermissionUtils.requestReadWritePermissions(
            ActionHandler(
                fileChooserParams,
                activity,
                fileCallbackState,
                21
            )
        )
        // Returning true tells the WebView that this client handles the chooser and will answer
        // the callback.
        return true
    }
}
