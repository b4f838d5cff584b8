/*
 * Yields a null key whatever item is passed in.
 */
package com.galnolio.core.ui.components

internal object NullIndexedItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
