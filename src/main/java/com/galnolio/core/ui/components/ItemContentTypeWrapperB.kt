/*
 * A Number index picks an entry from items, and contentType applied to that entry is returned
 * unchanged.
 */
package com.galnolio.core.ui.components

internal class ItemContentTypeWrapperB(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
