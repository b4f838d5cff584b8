/*
 * Resizes a WebView to the height reported by a JavaScript result and keeps heightState in step.
 * Quotes are stripped, and a value below 1 or one that can't be parsed becomes 1.
 */
package com.peldeto.stm.ui.page.store

import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import kotlin.math.roundToInt

class WebViewHeightCallback(
    val density: Float,
    val parentView: View,
    val webView: WebView,
    val heightState: MutableIntState
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        val cleaned = value.replace("\"", "")
        val rawHeight = cleaned.toFloatOrNull()?.takeIf { !(it < 1f) } ?: 1f
        // Example: "640.5" at density 2.75 gives 1761.375, which rounds to 1761 px and is then
        // clamped to 1..200000.
        val heightPx = (rawHeight * density).roundToInt().coerceIn(1, 200_000)

        // Skipping an unchanged height avoids a relayout each time the same value is reported
        // again.
        if (heightState.intValue != heightPx) {
            heightState.intValue = heightPx
            webView.layoutParams = webView.layoutParams?.apply { height = heightPx }
            webView.requestLayout()
            parentView.requestLayout()
        }
    }
}
