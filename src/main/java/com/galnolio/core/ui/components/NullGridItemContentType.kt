/*
 * Gives every grid item, null included, a content type of null.
 */
package com.galnolio.core.ui.components

internal object NullGridItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
