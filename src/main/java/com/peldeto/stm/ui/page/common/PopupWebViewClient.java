/*
 * Stops popup windows from showing pages of their own: BrowserChromeClient attaches it to each
 * popup WebView it creates, together with the parent view. Each time the popup starts a page, the
 * URL is loaded in the parent, the popup stops loading, and a ViewTask for the popup is posted.
 */
package com.peldeto.stm.ui.page.common;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tasks.ViewTask;

public final class PopupWebViewClient extends WebViewClient {
    public final WebView parentWebView;
    public final WebView popupWebView;

    public PopupWebViewClient(WebView webView, WebView webView2) {
        this.parentWebView = webView;
        this.popupWebView = webView2;
    }

    // Redirects the popup's first navigation into the parent web view.
    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // A null or empty URL is not forwarded, but the popup is still stopped and the task is
        // still posted.
        if (str != null && str.length() != 0) {
            this.parentWebView.loadUrl(str);
        }
        if (webView != null) {
            try {
                webView.stopLoading();
            } catch (Exception unused) {
            }
        }
        // post queues the task to run after this callback returns, on the UI thread.
        this.popupWebView.post(new ViewTask(this.popupWebView, 27));
    }
}
