/*
 * Keeps a screen's browser state in step with a WebView's page loads and routes its navigations.
 * onPageStarted sets loading, zeroes progress, clears committed and sets layer type 2.
 * onPageCommitVisible, onPageFinished and a main-frame onReceivedError each set layer type 0
 * again, and the last two also set loading to false and progress to 1. Both
 * shouldOverrideUrlLoading overloads go through handleUrl, which keeps web addresses in the
 * WebView and offers other schemes to activities. Any SSL error cancels the load.
 */
package com.peldeto.stm.ui.page.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.f0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.n0_2;

public final class BrowserWebViewClient extends WebViewClient {
    public final ComponentActivity activity;
    public final i0_2 canGoBack;
    public final i0_2 committed;
    public final i0_2 loading;
    public final f0_2 progress;
    public final i0_2 title;
    public final WebView webView;

    public BrowserWebViewClient(WebView webView, ComponentActivity activity, f0_2 progress, i0_2 loading, i0_2 committed, i0_2 canGoBack, i0_2 title) {
        this.webView = webView;
        this.loading = loading;
        this.progress = progress;
        this.committed = committed;
        this.activity = activity;
        this.canGoBack = canGoBack;
        this.title = title;
    }

    // Web URLs stay in the web view; other schemes are handed to external apps.
    public final boolean handleUrl(WebView webView, String str) {
        try {
            if (kotlin.text.l_2.D(str, "http://", false) || kotlin.text.l_2.D(str, "https://", false)) {
                return false;
            }
            if (!kotlin.text.l_2.D(str, "intent://", false)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                try {
                    this.activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException unused) {
                    return false;
                }
            }
            Intent parseUri = Intent.parseUri(str, 1);
            // Only let web content reach browsable, implicitly resolved targets.
            parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
            parseUri.setComponent(null);
            parseUri.setSelector(null);
            // The intent is started only when some activity resolves it, so startActivity is not
            // reached for an intent that nothing handles.
            if (parseUri.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(parseUri);
                return true;
            }
            String stringExtra = parseUri.getStringExtra("browser_fallback_url");
            if (stringExtra == null || stringExtra.length() == 0 || webView == null) {
                return true;
            }
            webView.loadUrl(stringExtra);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView webView, String str) {
        // Committed becomes true as soon as the page is first visible, before onPageFinished, and
        // the layer type set in onPageStarted is dropped.
        this.committed.setValue(Boolean.TRUE);
        try {
            this.webView.setLayerType(0, null);
        } catch (Exception unused) {
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // canGoBack is read from the held WebView, not from the callback's argument.
        this.canGoBack.setValue(Boolean.valueOf(this.webView.canGoBack()));
        i0_2 titleState = this.title;
        String str2;
        // The title falls back to the stored value when the view or its title is null.
        if (webView == null || (str2 = webView.getTitle()) == null) {
            str2 = (String) titleState.getValue();
        }
        titleState.setValue(str2);
        this.loading.setValue(Boolean.FALSE);
        ((n0_2) this.progress).m(1.0f);
        i0_2 committedState = this.committed;
        // Sets committed when onPageCommitVisible did not fire for this load, so a finished page
        // always reads as committed.
        if (!((Boolean) committedState.getValue()).booleanValue()) {
            committedState.setValue(Boolean.TRUE);
        }
        try {
            this.webView.setLayerType(0, null);
        } catch (Exception unused) {
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // Each new load resets the state: loading true, progress 0, and committed false until the
        // page becomes visible.
        this.loading.setValue(Boolean.TRUE);
        ((n0_2) this.progress).m(0.0f);
        this.committed.setValue(Boolean.FALSE);
        try {
            // Layer type 2 stays until commit, finish or a main-frame error sets it back to 0; a
            // failed switch is ignored.
            this.webView.setLayerType(2, null);
        } catch (Exception unused) {
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // This callback gets errors for any request; only a main-frame failure ends loading.
        // The committed flag is left as it is.
        if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
            return;
        }
        // A null request passes the check above, so it ends the load just as a main-frame failure
        // does.
        this.loading.setValue(Boolean.FALSE);
        ((n0_2) this.progress).m(1.0f);
        try {
            this.webView.setLayerType(0, null);
        } catch (Exception unused) {
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling refuses the load on any certificate error; super is not called, and a null
        // handler is skipped.
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A null request, URL or URL string returns false, leaving the load to the WebView.
        if (webResourceRequest != null) {
            Uri url = webResourceRequest.getUrl();
            if (url != null) {
                String uri = url.toString();
                if (uri != null) {
                    return handleUrl(webView, uri);
                }
            }
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The string overload follows the same routing; a null URL returns false.
        if (str == null) {
            return false;
        }
        return handleUrl(webView, str);
    }
}
