/*
 * Follows page-load events of a WebView. The loading flag is set to false when a page starts and
 * to true when it finishes or first becomes visible. The layer type is switched to 2 (hardware)
 * during loading and back to 0 (none) afterwards. Finishing and becoming visible both remeasure
 * the page through StoreComponentsKt.updateWebViewHeight, which receives the density, host view,
 * measured WebView and height state.
 */
package com.peldeto.stm.ui.page.store;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.i0_2;

public final class PageStateWebViewClient extends WebViewClient {
    public final WebView $webView;
    public final i0_2 $loadingState;
    /**
     * Layer changes go to $webView, while height measurement uses $webView$inlined.
     */
    public final WebView $webView$inlined;
    public final float $density;
    public final View $view;
    public final g0_2 $heightState;

    public PageStateWebViewClient(WebView $webView, i0_2 $loadingState, WebView $webView$inlined, float $density, View $view, g0_2 $heightState) {
        super();
        this.$webView = $webView;
        this.$loadingState = $loadingState;
        this.$webView$inlined = $webView$inlined;
        this.$density = $density;
        this.$view = $view;
        this.$heightState = $heightState;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.$loadingState.setValue(Boolean.FALSE);
        try {
            // Any exception from setLayerType is swallowed, so the loading flag has already been
            // updated by then.
            this.$webView.setLayerType(2, null);
        } catch (Exception exception) {}
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        i0_2 loadingState = this.$loadingState;
        // true is written only when the flag is still false, so a value already set by
        // onPageCommitVisible is left unchanged.
        if (!(Boolean) loadingState.getValue()) {
            loadingState.setValue(Boolean.TRUE);
        }
        try {
            this.$webView.setLayerType(0, null);
        } catch (Exception exception) {}
        View view2 = this.$view;
        g0_2 heightState = this.$heightState;
        StoreComponentsKt.updateWebViewHeight(this.$density, view2, this.$webView$inlined, heightState);
    }

    /**
     * This callback can fire before onPageFinished, so one load may trigger two height
     * measurements. Unlike the other callbacks here, it does not call super and writes true
     * unconditionally.
     */
    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        this.$loadingState.setValue(Boolean.TRUE);
        try {
            this.$webView.setLayerType(0, null);
        } catch (Exception exception) {}
        View $view = this.$view;
        g0_2 $heightPx$delegate = this.$heightState;
        StoreComponentsKt.updateWebViewHeight(this.$density, $view, this.$webView$inlined, $heightPx$delegate);
    }
}
