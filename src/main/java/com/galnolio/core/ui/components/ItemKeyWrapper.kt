/*
 * Looks up the entry at a Number index in items and hands it to key, returning key's result.
 */
package com.galnolio.core.ui.components

internal class ItemKeyWrapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    operator fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
