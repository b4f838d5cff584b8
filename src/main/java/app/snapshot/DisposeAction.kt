/*
 * Runs one of three teardown routines, picked by kind, when a Compose effect is disposed. Kind 0
 * removes a saveable entry from a BuyListState and keeps or drops its saved values. Kind 1
 * detaches a lifecycle observer and releases a launcher held in an object ref. Any other kind
 * detaches an observer and tears down a WebView. Each branch casts holder, key and entry to its
 * own types, so the constructor arguments must match the kind passed.
 */
package app.snapshot

import androidx.compose.runtime.DisposableEffectResult
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.LauncherHandle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class DisposeAction(val holder: Any?, val key: Any?, val entry: Any?, val kind: Int) :
    DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            0 -> {
                holder as BuyListState
                val cache = holder.entries
                val removed = cache.remove(key)
                entry as StateHolder
                // Save the values only if this entry was still the registered one
                if (removed === entry) {
                    val map = entry.saveValues()
                    // An empty snapshot deletes any values saved earlier under this key, so older
                    // values do not outlive the entry.
                    if (map.isEmpty()) {
                        holder.savedValues.remove(key)
                    } else {
                        holder.savedValues.put(key, map)
                    }
                }
            }

            1 -> {
                holder as LifecycleOwner
                key as LifecycleObserver
                entry as Ref.ObjectRef<*>
                val owner = holder;
                owner.lifecycle.removeObserver(key)
                // The ref can still hold null when no launcher was assigned, in which case nothing
                // is released.
                val launcher = entry.element as LauncherHandle?
                launcher?.release()
                return
            }
            else -> {
                holder as LifecycleOwner
                key as LifecycleObserver
                entry as WebView
                holder.lifecycle.removeObserver(key);
                // The WebView is stopped, blanked and cleared before destroy runs last, because
                // the view can no longer be used after destroy.
                entry.stopLoading()
                entry.loadUrl("about:blank")
                entry.clearCache(true)
                entry.clearHistory()
                entry.removeAllViews()
                entry.destroy()
                // Flushing writes pending cookies to storage, and any exception is swallowed so
                // disposal still finishes.
                try {
                    CookieManager.getInstance().flush()
                } catch (e: Exception) {
                    // ignored
                }
                return
            }
        }

    }
}
