package com.peldeto.stm.ui.page.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 对单个字母执行动画：延迟、淡入、位移
 *
 * @param scope 协程作用域
 * @param visible 当前字母是否已可显示
 * @param delayMillis 当前字母需要延迟的毫秒数
 * @param alpha 当前字母的淡入动画
 * @param offset 当前字母的位移动画
 */
private suspend fun animateLetter(
    scope: CoroutineScope, visible: Boolean, delayMillis: Int,
    alpha: Animatable<Float, AnimationVector1D>,
    offset: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>
) {
    // A letter that is not yet visible skips its delay and never animates.
    if (!visible) return

    // Only this delay suspends the caller; the two launches below run together, and this function
    // returns without waiting for them.
    delay(delayMillis.toLong())
    // 淡入
    scope.launch {
        animateLetterAlpha(alpha)
    }
    // 位移
    scope.launch {
        animateLetterOffset(offset)
    }
}
