/*
 * Implements two dispose behaviors chosen by kind, which only the constructors set. Kind 0 comes
 * from the set constructor: it removes a key from one set and, if that changed the set and the
 * other set lacks the key, invokes each registered callback with the key. Kind 1 comes from the
 * WebView constructor: it passes the observer to b on the owner's lifecycle, answers any pending
 * ValueCallback with null, clears that state and tears the WebView down. The four Object fields
 * change meaning with kind.
 */
package app.effects;

import android.webkit.ValueCallback;

import androidx.compose.runtime.I;
import androidx.compose.runtime.i0_2;
import androidx.lifecycle.H;

import com.tencent.smtt.sdk.WebView;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import kotlin.collections.p_2;

import webview.WebViewLifecycleObserver;

public final class WebViewDisposer implements I {
    public final int kind;
    public final Object owner;
    public final Object observerOrSet;
    public final Object webViewOrKey;
    /**
     * Holds the CallbackHolder list for kind 0 but a ValueCallback for kind 1.
     */
    public final i0_2 webViewState;

    /**
     * WebView constructor for kind 1. It keeps the owner, the observer, the view to tear down, and
     * the state holding a possible pending ValueCallback.
     */
    public WebViewDisposer(H owner, WebViewLifecycleObserver observer, WebView webView, i0_2 webViewState) {
        this.kind = 1;
        this.owner = owner;
        this.observerOrSet = observer;
        this.webViewOrKey = webView;
        this.webViewState = webViewState;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Unlike SetEntryEffect, the key is removed before the other set is checked,
                // whatever that check finds. Every path below ends in return, so kind 0 never
                // falls into the default branch.
                boolean remove = ((Set) this.owner).remove(this.webViewOrKey);
                if (!((Set) this.observerOrSet).contains(this.webViewOrKey) && remove) {
                    List list = (List) this.webViewState.getValue();
                    Object key = this.webViewOrKey;
                    if (list instanceof RandomAccess) {
                        // Callbacks run from last to first; for example, [a, b, c] gives the order
                        // c, b, a.
                        int size = list.size();
                        while (true) {
                            int i = size - 1;
                            if (i >= 0) {
                                ((CallbackHolder) list.get(i)).callback.invoke(key);
                                size = i;
                            } else {
                                return;
                            }
                        }
                    } else {
                        Iterator it = ((List) p_2.r0((Iterable) list)).iterator();
                        while (it.hasNext()) {
                            ((CallbackHolder) it.next()).callback.invoke(key);
                        }
                        return;
                    }
                } else {
                    return;
                }
            default:
                ((H) this.owner).getLifecycle().b((WebViewLifecycleObserver) this.observerOrSet);
                WebView webView = (WebView) this.webViewOrKey;
                // The lifecycle call above is outside the try. Any exception from the teardown
                // steps is swallowed, which also skips the steps after the one that failed.
                try {
                    ValueCallback value = (ValueCallback) this.webViewState.getValue();
                    if (value != null) {
                        // A non-null pending callback is answered with null before the state is
                        // set to null.
                        value.onReceiveValue(null);
                    }
                    this.webViewState.setValue(null);
                    webView.stopLoading();
                    // The page is stopped and replaced with about:blank before child views are
                    // removed, and destroy runs last.
                    webView.loadUrl("about:blank");
                    webView.removeAllViews();
                    webView.destroy();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    /**
     * Set constructor for kind 0: set is the one removed from, otherSet is the one checked, and
     * callbacksState holds the callback list.
     */
    public WebViewDisposer(Set set, Object key, Set otherSet, i0_2 callbacksState) {
        this.kind = 0;
        this.owner = set;
        this.webViewOrKey = key;
        this.observerOrSet = otherSet;
        this.webViewState = callbacksState;
    }
}
