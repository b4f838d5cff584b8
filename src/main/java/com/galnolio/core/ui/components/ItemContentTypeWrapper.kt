/*
 * Resolves a boxed Number index to its entry in items and returns contentType computed from that
 * entry.
 */
package com.galnolio.core.ui.components

internal class ItemContentTypeWrapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
