/*
 * Receives a WebView value and casts it to String, throwing ClassCastException otherwise.
 */
package app.bridge.network;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String resultStr = (String) obj;
    }
}
