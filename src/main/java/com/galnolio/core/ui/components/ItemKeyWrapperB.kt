/*
 * Converts a Number index to Int, then returns key evaluated on items at that position.
 */
package com.galnolio.core.ui.components

internal class ItemKeyWrapperB(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    operator fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
