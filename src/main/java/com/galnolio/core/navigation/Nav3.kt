/*
 * Compose helpers for back stacks: a remembered BackStack, and trimming a snapshot list back to a
 * given key.
 */
package com.galnolio.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun <T : Any> rememberBackStack(start: T): BackStack<T> = remember {
    BackStack<T>(start)
}

    // 移除栈顶到指定 key 之上的内容
    internal fun <T> SnapshotStateList<T>.popUpTo(element: T, inclusive: Boolean = false) {
        // Uses the last match; for [A,B,C,D], popUpTo(B) leaves [A,B] and inclusive leaves [A],
        // while an absent key changes nothing.
        val index = indexOfLast { it == element }
        if (index != -1) {
            val cutIndex = if (inclusive) index else index + 1
            while (size > cutIndex) {
                removeAt(lastIndex)
            }
        }
    }
