/*
 * Maps each item to null, so no content type is supplied.
 */
package com.galnolio.core.ui.components

internal object NullItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
