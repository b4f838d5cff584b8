/*
 * Maps a boxed index to key's value for the matching entry of items; non-Number or out-of-range
 * indexes throw.
 */
package com.galnolio.core.ui.components

internal class IndexedItemKeyWrapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    operator fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
