/*
 * Ignores its argument and reports null as the content type.
 */
package com.galnolio.core.ui.components

internal object NullIndexedItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
