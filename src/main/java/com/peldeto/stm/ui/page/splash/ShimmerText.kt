/*
 * Sweeps a shimmer across text several times, each pass moving an offset from one text width left
 * to two widths right.
 */
package com.peldeto.stm.ui.page.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.y_2
import androidx.compose.runtime.MutableFloatState

/**
 * 对文本执行闪光动画
 *
 * @param shimmerCount 一共闪几次
 * @param offsetAnim 控制闪光位移的动画
 * @param durationMillis 一共执行多长时间的动画
 * @param textWidth 要执行闪光动画的文本宽度
 */
private suspend fun shimmerText(
    shimmerCount: Int, offsetAnim: Animatable<Float, AnimationVector1D>, durationMillis: Int,
    textWidth: MutableFloatState
) {
    // Passes run in sequence, each snapping back first, and durationMillis is split evenly: 1200
    // ms over 3 passes gives 400 ms each. A count of 0 runs nothing.
    repeat(shimmerCount) {
        // 重置位置
        offsetAnim.snapTo(-textWidth.floatValue)
        // 执行动画
        offsetAnim.animateTo(
            targetValue = textWidth.floatValue * 2,
            animationSpec = tween(
                durationMillis = durationMillis / shimmerCount,
                easing = y_2.c
            )
        )
    }
}
