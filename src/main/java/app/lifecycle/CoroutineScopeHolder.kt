/*
 * Wraps a coroutine context as a CoroutineScope whose close cancels that context, so it can serve
 * as an AutoCloseable.
 */
package app.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder constructor(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
