/*
 * Once this object is registered with a WebView, page JavaScript can call onHeightChange through
 * @JavascriptInterface. Each float height goes through T6.a_2.z and is handed to the stored
 * callback as an Integer.
 */
package com.peldeto.stm.ui.page.store;

import android.webkit.JavascriptInterface;

import androidx.compose.foundation.gestures.e1;

public final class HeightBridge {
    public final e1 heightCallback;

    public HeightBridge(e1 heightCallback) {
        this.heightCallback = heightCallback;
    }

    @JavascriptInterface
    public final void onHeightChange(float heightPx) {
        Integer height = T6.a_2.z(heightPx);
        this.heightCallback.invoke(height);
    }
}
