/*
 * Always returns null, never reading the item it is given.
 */
package com.galnolio.core.ui.components

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
