/*
 * Returns null as the key for any grid item it receives.
 */
package com.galnolio.core.ui.components

internal object NullGridItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
