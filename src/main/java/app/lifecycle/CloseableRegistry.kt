/*
 * Keeps AutoCloseable objects in insertion-ordered collections guarded by lock; once isClosed is
 * true, addCloseable closes a new object at once instead of storing it.
 */
package app.lifecycle

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry  {
    /**
     * Volatile so addCloseable sees a write from another thread without taking the lock.
     */
    @Volatile
    var isClosed: Boolean = false

    val lock = NetworkRequestTask()
    val closeables = LinkedHashSet<AutoCloseable>()
    val keyedCloseables = LinkedHashMap<String, AutoCloseable>()

    fun addCloseable(closeable: AutoCloseable) {
        if (isClosed) {
            closeQuietly(closeable)
        } else {
            synchronized(lock) {
                closeables.add(closeable)
            }
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    BridgeHost.close(closeable)
                } catch (e: Exception) {
                    // Any Exception from closing is rethrown wrapped in RuntimeException.
                    throw RuntimeException(e)
                }
            }
        }
    }

}
