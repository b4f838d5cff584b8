/*
 * Asks the inner WebView's page for its content height by evaluating a script, then hands the
 * result to a WebViewHeightCallback with the density, host view and height state. Running it again
 * simply starts a new measurement.
 */
package com.peldeto.stm.ui.page.store;

import android.view.View;
import android.webkit.WebView;

import androidx.compose.runtime.g0_2;

public final class WebViewHeightRunnable implements Runnable {
    public final WebView $innerWebView;
    public final float $density;
    public final View $view;
    public final g0_2 $heightPx$delegate;

    public WebViewHeightRunnable(float $density, View $view, WebView $innerWebView, g0_2 $heightPx$delegate) {
        this.$innerWebView = $innerWebView;
        this.$density = $density;
        this.$view = $view;
        this.$heightPx$delegate = $heightPx$delegate;
    }

    @Override
    public final void run() {
        float $density = this.$density;
        View $view = this.$view;
        WebView $innerWebView = this.$innerWebView;
        g0_2 state = this.$heightPx$delegate;
        // The script returns the largest of the scroll, offset and client heights of body and of
        // the document element, counting missing values as 0, and "1" when either element is
        // absent. evaluateJavascript delivers the result asynchronously as a JSON value, so a
        // height of 640 reaches the callback as the quoted text "640".
        String js = "(function() {\n    var body = document.body;\n    var doc = document.documentElement;\n    if (!body || !doc) return \"1\";\n    var height = Math.max(\n        body.scrollHeight || 0,\n        body.offsetHeight || 0,\n        body.clientHeight || 0,\n        doc.scrollHeight || 0,\n        doc.offsetHeight || 0,\n        doc.clientHeight || 0\n    );\n    return height.toString();\n})();";
        $innerWebView.evaluateJavascript(js, new WebViewHeightCallback($density, $view, $innerWebView, state));
    }
}
