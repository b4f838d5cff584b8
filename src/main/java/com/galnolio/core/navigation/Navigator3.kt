/*
 * Mutates one bound back stack for forward and backward navigation and records a one-shot
 * animation for the next transition. Every public operation first passes a debounce gate, with
 * separate clocks for navigate calls and pop calls, and returns silently if no stack is bound.
 * bind must be called before navigation has any effect, and unbind turns every call into a no-op.
 * An operation that changes the stack records its animation in a pending field, which the consume
 * functions read and then clear.
 */
package com.galnolio.core.navigation

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Navigator3 - Navigation 3 专用导航器（支持动画配置）
 *
 * 职责：
 * 1. 简化导航调用（统一入口）
 * 2. 自动防抖（防止快速点击）
 * 3. 动画配置（全局默认 + 单次覆盖）
 */
object Navigator3 {
    /**
     * Set only by bind and unbind. Each operation reads it once into a local, so an unbind during
     * an operation does not null the stack that operation is already using.
     */
    @Volatile
    private var backStack: SnapshotStateList<Any>? = null

    // 防抖相关
    @Volatile
    private var lastNavigateTime = 0L

    /**
     * Kept separate from lastNavigateTime, so a pop right after a navigate is not blocked.
     */
    @Volatile
    private var lastPopTime = 0L

    // 临时动画配置（用于单次操作覆盖默认值）
    @Volatile
    private var _nextNavigationAnimation: NavigationAnimation? = null

    /**
     * Pending animation for the next return; it is read and cleared by consumePopAnimation.
     */
    @Volatile
    private var _nextPopAnimation: NavigationAnimation? = null

    /**
     * Window in milliseconds, applied separately to each action type.
     */
    private const val NAVIGATION_DEBOUNCE_MS = 400L

    /**
     * Private overload on an explicit stack; the public popUpTo(key, ...) has the same name but a
     * different signature.
     */
    private fun popUpTo(stack: SnapshotStateList<Any>, key: Any, inclusive: Boolean) = stack.popUpTo(key, inclusive)

    private enum class NavAction { NAVIGATE, POP }

    /**
     * 统一的防抖检查
     */
    private fun canNavigate(action: NavAction): Boolean {
        // For example, a navigate accepted at t = 1000 makes one at 1300 fail (300 < 400), and one
        // at 1400 succeed. Rejected calls leave the timestamp alone, so the window is not
        // extended. An accepted call uses up the window even if the caller then returns because no
        // stack is bound.
        val currentTime = System.currentTimeMillis()
        val lastTime = if (action == NavAction.NAVIGATE) lastNavigateTime else lastPopTime

        if (currentTime - lastTime < NAVIGATION_DEBOUNCE_MS) {
            return false
        }

        if (action == NavAction.NAVIGATE) {
            lastNavigateTime = currentTime
        } else {
            lastPopTime = currentTime
        }
        return true
    }

    /**
     * 获取并消耗导航动画配置
     */
    internal fun consumeNavigationAnimation(): NavigationAnimation {
        // Falls back to SLIDE when nothing is pending, and clears the override so it applies to
        // one transition only.
        val animation = _nextNavigationAnimation ?: NavigationAnimation.SLIDE
        _nextNavigationAnimation = null
        return animation
    }

    /**
     * 获取并消耗返回动画配置
     */
    internal fun consumePopAnimation(): NavigationAnimation {
        val animation = _nextPopAnimation ?: NavigationAnimation.SLIDE
        _nextPopAnimation = null
        return animation
    }

    fun bind(stack: SnapshotStateList<Any>) {
        backStack = stack
    }

    fun unbind() {
        backStack = null
    }

    /**
     * False when unbound or when only the root page remains.
     */
    fun canGoBack(): Boolean {
        val stack = backStack ?: return false
        return stack.size > 1
    }

    // ========== 跳转（Navigate）==========

    /**
     * 跳转到页面（从当前位置继续 push）
     */
    fun navigate(key: Any, options: NavOptions = NavOptions()) {
        // If the key is already on top and launchSingleTop is set, the call returns without
        // changing the animation. Otherwise, if the key appears anywhere in the stack, the stack
        // is popped back to its last occurrence instead of pushing a duplicate. A push happens
        // only when the key is absent.
        if (!canNavigate(NavAction.NAVIGATE)) return
        val stack = backStack ?: return

        val index = stack.lastIndexOf(key)
        
        if (options.launchSingleTop && stack.lastOrNull() == key) {
            return  // 已在栈顶且开启单例模式，避免重复 push
        }
        
        if (index != -1) {
            _nextNavigationAnimation = options.animation
            popUpTo(stack, key, inclusive = false)
            return
        }
        if (options.restoreState && stack.lastIndexOf(key) != -1) {
            _nextNavigationAnimation = options.animation
            popUpTo(stack, key, inclusive = false)
            return
        }

        _nextNavigationAnimation = options.animation
        stack.add(key)
    }

    /**
     * 替换当前页面
     */
    fun replaceTop(key: Any, options: NavOptions = NavOptions()) {
        // Returns when the key is already on top, whatever the options say.
        if (!canNavigate(NavAction.NAVIGATE)) return
        val stack = backStack ?: return

        val index = stack.lastIndexOf(key)

        if (stack.lastOrNull() == key) {
            return  // 已是当前页面
        }
        
        if (index != -1) {
            _nextNavigationAnimation = options.animation
            popUpTo(stack, key, inclusive = false)
            return
        }
        if (options.restoreState && stack.lastIndexOf(key) != -1) {
            _nextNavigationAnimation = options.animation
            popUpTo(stack, key, inclusive = false)
            return
        }
        
        // Swaps the top entry in place; for example, [A, B] with C gives [A, C]. An empty stack
        // just receives the key.
        _nextNavigationAnimation = options.animation
        if (stack.isEmpty()) {
            stack.add(key)
        } else {
            stack[stack.lastIndex] = key
        }
    }

    /**
     * 清空整个栈，重置到新页面
     */
    fun resetTo(key: Any, options: NavOptions = NavOptions()) {
        // Afterwards the stack holds exactly one entry, so canGoBack returns false.
        if (!canNavigate(NavAction.NAVIGATE)) return
        val stack = backStack ?: return
        _nextNavigationAnimation = options.animation
        stack.clear()
        stack.add(key)
    }

    /**
     * 清空整个栈，重置到新页面（淡入效果）
     */
    fun resetToWithFade(targetRoute: Any) {
        resetTo(targetRoute, NavOptions(animation = NavigationAnimation.FADE))
    }

    /**
     * 跳转到页面并弹出到目标页面
     */
    fun navigateAndPopUpTo(
        key: Any,
        popUpToKey: Any,
        inclusive: Boolean = false,
        options: NavOptions = NavOptions()
    ) {
        // Trims back to popUpToKey first, then handles key like navigate, without the
        // launchSingleTop check. The animation is set in every branch.
        if (!canNavigate(NavAction.NAVIGATE)) return
        val stack = backStack ?: return
        
        // 先弹出到 popUpToKey
        popUpTo(stack, popUpToKey, inclusive)
        
        if (stack.lastOrNull() == key) {
            _nextNavigationAnimation = options.animation
        } else {
            val index = stack.lastIndexOf(key)
            _nextNavigationAnimation = options.animation
            if (index != -1) {
                popUpTo(stack, key, inclusive = false)
            } else {
                stack.add(key)
            }
        }
    }

    /**
     * 跳转到新页面并移除最近的 N 个历史记录。
     * 
     * @param key 目标页面 key
     * @param previousCount 栈顶之下要移除的页面个数
     */
    fun navigateAndRemovePrevious(
        key: Any,
        previousCount: Int,
        options: NavOptions = NavOptions()
    ) {
        if (!canNavigate(NavAction.NAVIGATE)) return
        val stack = backStack ?: return

        // 移除原始栈顶之前的 N 个节点，栈中至少保留一个页面（栈顶随后被新页面覆盖，故不计入）
        val validRemoveCount = previousCount.coerceAtMost((stack.size - 2).coerceAtLeast(0))
        // Each pass removes the entry just below the top. For example, [A, B, C, D, E] with
        // previousCount 10 is capped at 3 removals, giving [A, E]. E is then replaced by key if
        // key is absent, giving [A, key]. A negative count removes nothing.
        for (i in 0 until validRemoveCount) {
            if (stack.size > 1) {
                stack.removeAt((stack.lastIndex - 1).coerceAtLeast(0))
            }
        }

        if (stack.lastOrNull() == key) {
            _nextNavigationAnimation = options.animation
            return
        }

        val index = stack.lastIndexOf(key)
        _nextNavigationAnimation = options.animation
        if (index != -1) {
            // 目标页面已在栈中，弹出到该页面
            popUpTo(stack, key, inclusive = false)
        } else {
            // An empty stack just receives the key; otherwise the old top is overwritten, so the
            // page count stays the same.
            if (stack.isEmpty()) {
                stack.add(key)
            } else {
                stack[stack.lastIndex] = key
            }
        }
    }

    // ========== 返回（Pop）==========

    /**
     * 返回上一页（单次覆盖动画）
     */
    fun pop(animation: NavigationAnimation = NavigationAnimation.SLIDE) {
        // A stack of size 1 or less is left alone, although the pop debounce window has already
        // been used up.
        if (!canNavigate(NavAction.POP)) return
        val stack = backStack ?: return

        if (stack.size <= 1) return

        _nextPopAnimation = animation
        stack.removeAt(stack.lastIndex)
    }

    /**
     * 返回指定页面
     */
    fun popUpTo(
        key: Any,
        inclusive: Boolean = false,
        animation: NavigationAnimation = NavigationAnimation.SLIDE
    ) {
        // If the key is absent, nothing changes and no animation is recorded, but the debounce
        // window is still used up.
        if (!canNavigate(NavAction.POP)) return
        val stack = backStack ?: return
        val index = stack.lastIndexOf(key)

        if (index == -1) return

        _nextPopAnimation = animation
        popUpTo(stack, key, inclusive)
    }

    /**
     * 返回指定数量的页面
     */
    fun pop(count: Int, animation: NavigationAnimation = NavigationAnimation.SLIDE) {
        // This check runs before the debounce, so a non-positive count does not use up the window.
        // The count is capped at size - 1; for example, a size of 4 with count 10 pops 3 entries
        // and leaves only the root.
        if (count <= 0) return
        if (!canNavigate(NavAction.POP)) return
        val stack = backStack ?: return

        val validCount = count.coerceAtMost((stack.size - 1).coerceAtLeast(0))
        if (validCount > 0) {
            _nextPopAnimation = animation
            repeat(validCount) {
                stack.removeAt(stack.lastIndex)
            }
        }
    }
}
