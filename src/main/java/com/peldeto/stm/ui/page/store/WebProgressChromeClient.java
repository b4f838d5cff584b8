/*
 * Chrome client that remeasures the inner WebView's content height once load progress reaches 100,
 * through StoreComponentsKt.updateWebViewHeight with the captured density, host view and height
 * state.
 */
package com.peldeto.stm.ui.page.store;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.compose.runtime.g0_2;

public final class WebProgressChromeClient extends WebChromeClient {
    public final WebView $innerWebView;
    public final float $density;
    public final View $view;
    public final g0_2 $heightPx$delegate;

    public WebProgressChromeClient(float $density, View $view, WebView $innerWebView, g0_2 $heightPx$delegate) {
        super();
        this.$innerWebView = $innerWebView;
        this.$density = $density;
        this.$view = $view;
        this.$heightPx$delegate = $heightPx$delegate;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The comparison is >= rather than ==, so any report at or above 100 starts a measurement,
        // while earlier progress steps do nothing.
        if (newProgress >= 100) {
            View $view = this.$view;
            g0_2 $heightPx$delegate = this.$heightPx$delegate;
            StoreComponentsKt.updateWebViewHeight(this.$density, $view, this.$innerWebView, $heightPx$delegate);
        }
    }
}
