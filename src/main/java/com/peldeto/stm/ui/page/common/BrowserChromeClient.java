/*
 * Supplies a WebView with chrome callbacks that keep page state in the holders passed in: loading
 * progress goes to the progress field and page titles to the title field. Popup window requests
 * get a fresh WebView with a PopupWebViewClient that sends the popup's page loads to the parent
 * view held in webView, so new windows open in place. Showing a custom view sets the activity
 * window's soft input mode to 16.
 */
package com.peldeto.stm.ui.page.common;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.f0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.n0_2;

public final class BrowserChromeClient extends WebChromeClient {
    public final ComponentActivity activity;
    public final f0_2 progress;
    public final i0_2 title;
    public final WebView webView;

    public BrowserChromeClient(ComponentActivity activity, WebView webView, f0_2 progress, i0_2 title) {
        this.activity = activity;
        this.webView = webView;
        this.progress = progress;
        this.title = title;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        // The popup view is built and configured before the transport check, so on the false path
        // below the new view is never attached to anything.
        WebView webView2 = new WebView(this.activity);
        WebSettings settings = webView2.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        webView2.setWebViewClient(new PopupWebViewClient(this.webView, webView2));
        // Only a message whose obj is a WebViewTransport can take the new view; a null message or
        // any other obj makes the method return false, telling the WebView that no window was
        // created.
        WebView.WebViewTransport webViewTransport = (message == null || !(message.obj instanceof WebView.WebViewTransport)) ? null : (WebView.WebViewTransport) message.obj;
        if (webViewTransport == null) {
            return false;
        }
        webViewTransport.setWebView(webView2);
        // Sending the message hands the popup view back to the WebView that asked for it, and
        // returning true confirms that the window was opened.
        message.sendToTarget();
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        // WebView reports progress from 0 to 100; dividing by 100f turns 45 into 0.45f, which is
        // then passed to the progress field's m method.
        super.onProgressChanged(webView, i);
        ((n0_2) this.progress).m(i / 100.0f);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        i0_2 titleState = this.title;
        // A null title writes the stored title back unchanged, so the last known title stays.
        if (str == null) {
            str = (String) titleState.getValue();
        }
        titleState.setValue(str);
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        try {
            // A failure to change the soft input mode is printed and ignored, and the custom view
            // is still shown.
            this.activity.getWindow().setSoftInputMode(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Every file chooser request returns true here without opening a chooser.
        return true;
    }
}
