/*
 * Holds navigation keys in a Compose snapshot list whose last entry is the current screen;
 * navigate, pop, replaceTop and resetTo change that list, so readers of stack recompose.
 */
package com.galnolio.core.navigation

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class BackStack<T : Any>(initial: T? = null) {
    private val _stack = mutableStateListOf<T>()

    init {
        if (initial != null) _stack.add(initial)
    }

    val stack: SnapshotStateList<T> get() = _stack
    /**
     * Needs two entries, so a lone root is never a back target.
     */
    val canGoBack: Boolean get() = _stack.size > 1

    fun navigate(key: T) {
        _stack.add(key)
    }

    fun pop(): Boolean {
        if (_stack.isNotEmpty()) {
            _stack.removeAt(_stack.lastIndex)
            return true
        }
        return false
    }

    fun replaceTop(key: T) {
        if (_stack.isEmpty()) _stack.add(key) else _stack[_stack.lastIndex] = key
    }

    fun resetTo(key: T) {
        _stack.clear()
        _stack.add(key)
    }
}
